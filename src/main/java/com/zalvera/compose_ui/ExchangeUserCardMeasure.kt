/*
 * Runs the placement step for a layout. Invoking it with a PlacementScope calls the measurer's
 * performLayout on the stored measurables and their placeables, so the measurer does all the
 * positioning.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ExchangeUserCardMeasure(
    private val measurer : Measurer2,
    private val measurables : List<Measurable>,
    private val placeableMap : MutableMap<Measurable,Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope)  {
        // performLayout is an extension on PlacementScope that belongs to the measurer, so it can
        // only be called inside with(measurer).
        with(measurer) {
            placementScope.performLayout( measurables,placeableMap )
        }
    }
}
