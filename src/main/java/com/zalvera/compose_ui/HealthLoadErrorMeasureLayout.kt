/*
 * Places the children during a layout pass: when invoked with a placement scope, it passes the
 * captured measurables and their placeables to the measurer, which positions them.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * 负责Helper测量和布局的类
 */
private class HealthLoadErrorMeasureLayout(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(scope: Placeable.PlacementScope) {
    // 按测量结果放置各子元素
    with(measurer) {
      // performLayout is a member extension of Measurer2, so it can only be called inside
      // with(measurer).
      scope.performLayout(
        measurables,
        placeableMap
      )
    }
  }
}
