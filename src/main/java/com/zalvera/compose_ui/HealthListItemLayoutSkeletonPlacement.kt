/*
 * Places the children by calling the measurer's performLayout on the given measurables and their
 * measured placeables, inside the scope passed in.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HealthListItemLayoutSkeletonPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The with block supplies the measurer as the receiver that performLayout needs.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
