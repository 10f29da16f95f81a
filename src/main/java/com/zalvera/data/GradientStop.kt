package com.zalvera.data

import androidx.compose.ui.graphics.Color

/** 单个段之间的渐变颜色 */
data class GradientStop(
    /** 渐变停点位置，0–100 */
    val positionPercent: Int,
    /** 6 位 RGB 或 8 位 ARGB hex，例如 "FF1A6AFF"；透明度由 opacityPercent 决定 */
    val colorHex: String,
    /** 透明度，0–100 */
    val opacityPercent: Int = 100,
) {
    /**
     * Computed on every read from colorHex and opacityPercent.
     */
    val color: Color get() = parseHexColor(colorHex, opacityPercent)
    /**
     * Maps 0–100 to 0–1; e.g. 80 gives 0.8.
     */
    val position: Float get() = positionPercent / 100f
}
