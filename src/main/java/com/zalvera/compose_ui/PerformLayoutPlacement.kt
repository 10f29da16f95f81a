/*
 * Placement-phase lambda that calls the measurer's performLayout on the placement scope with the
 * stored measurables and placeable map; the with(measurer) block is needed because performLayout
 * is called as an extension in the measurer's scope.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

internal class PerformLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
