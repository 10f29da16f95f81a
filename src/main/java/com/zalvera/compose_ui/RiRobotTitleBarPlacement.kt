/*
 * Acts as the placement callback for a constraint-based layout, handing the placement scope to the
 * measurer, which places the measured children from the shared placeable map.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RiRobotTitleBarPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        // The map is held by reference, so placement sees entries the measure pass added after
        // this object was built.
        with(measurer) { layoutScope.performLayout(measurables, placeableMap) }
    }
}
