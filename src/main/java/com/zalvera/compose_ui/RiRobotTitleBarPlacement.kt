package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class RiRobotTitleBarPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Places every measurable using the placeables already measured by the measurer.
     */
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        measurer.performLayout(layoutScope, measurables, placeableMap)
    }
}
