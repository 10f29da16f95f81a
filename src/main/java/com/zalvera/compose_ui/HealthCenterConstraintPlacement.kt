/*
 * Acts as the placement lambda for a measured layout, handing the measurables and their
 * already-measured placeables to the measurer's performLayout.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HealthCenterConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
)
    : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is a member extension of the measurer, so it can only be called with the
        // measurer as receiver.
        with(measurer) {
            placementScope.performLayout(measurables = measurables, placeableMap = placeableMap)
        }
    }
}
