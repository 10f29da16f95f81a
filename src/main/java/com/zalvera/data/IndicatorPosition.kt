package com.zalvera.data

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 刻度条轨道的水平留白 = 指示图标宽度的一半。
 */
fun gaugeTrackHorizontalPadding(indicatorWidth: Dp): Dp = indicatorWidth / 2

/**
 * 根据刻度条宽度和进度值计算指示图标的中心 X 坐标。
 * fraction 映射到水平轨道：0 → left，1 → right。
 * 中心 X 夹在 [indicatorWidth/2, barWidth - indicatorWidth/2] 之间，保证图标完全在 bar 内。
 */
fun indicatorCenterXFor(barWidth: Dp, fraction: Float, indicatorWidth: Dp): Dp {
    // Fractions outside 0–1 are clamped so the icon never leaves the bar.
    val clamped = fraction.coerceIn(0f, 1f)
    // Track is bar width minus icon width, never negative; e.g. bar 510dp, icon 20dp gives centre
    // 10dp at 0 and 500dp at 1.
    val trackWidth = (barWidth - indicatorWidth).coerceAtLeast(0.dp)
    return gaugeTrackHorizontalPadding(indicatorWidth) + trackWidth * clamped
}

/** 根据刻度条宽度和进度值计算指示图标左边缘 X 坐标（用于 offset）。 */
fun indicatorOffsetFor(barWidth: Dp, fraction: Float, indicatorWidth: Dp): Dp =
    indicatorCenterXFor(barWidth, fraction, indicatorWidth) - indicatorWidth / 2
