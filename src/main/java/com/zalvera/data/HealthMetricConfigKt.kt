/*
 * Shares one list of five gradient stops, builds a uric acid gauge config by pairing each segment
 * with the stop at its index, and converts hex strings plus an opacity percent into Compose
 * colors.
 */
@file:JvmName("HealthMetricConfigKt")

package com.zalvera.data

import androidx.compose.ui.graphics.Color

// ─────────────────────────────────────────────────────────────────────────────
// 公共预设 —— 通用渐变停点
// ─────────────────────────────────────────────────────────────────────────────

private val DefaultGradientStops = listOf(
    GradientStop(10, "6974FF"),
    GradientStop(80, "00B576"),
    GradientStop(90, "FF7200"),
    GradientStop(93, "FF4646"),
    GradientStop(99, "FF4646"),
)

fun getDefaultGradientStops(): List<GradientStop> = DefaultGradientStops

// ─────────────────────────────────────────────────────────────────────────────
// 尿酸预设（范围 0~800，默认当前值 580）
// ─────────────────────────────────────────────────────────────────────────────

fun uricAcidConfig(value: Float = 580f): HealthMetricConfig {
    // Indexes 0 to 4 are read below, so this list must keep at least five stops or the call
    // throws.
    val stops = DefaultGradientStops
    val segments = listOf(
        RangeSegment("偏低", 0f, 208f, stops[0]),
        RangeSegment("正常", 208f, 428f, stops[1]),
        RangeSegment("偏高", 428f, 480f, stops[2]),
        RangeSegment("异常", 480f, 540f, stops[3]),
        RangeSegment("紧急", 540f, 800f, stops[4]),
    )
    // The fraction is fixed at 0.5 rather than derived from value; the default 580 over the 0–800
    // range would be 0.725.
    return HealthMetricConfig(
        value = value,
        segments = segments,
        indicatorFraction = 0.500f,
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// Hex → Color helper
// ─────────────────────────────────────────────────────────────────────────────

internal fun parseHexColor(hex: String, opacityPercent: Int): Color {
    val clean = hex.removePrefix("#")
    // After the '#' is stripped, lengths other than 6 or 8 fall back to a fixed color.
    val argb = when (clean.length) {
        8 -> clean
        6 -> "FF$clean"
        else -> "FF6974FF"
    }
    val value = argb.toLong(16).toInt()
    // The hex alpha byte is ignored, because alpha comes only from opacityPercent; for example, 50
    // gives 127.5, which is truncated to 127.
    val alpha = ((opacityPercent / 100f) * 255).toInt().coerceIn(0, 255)
    return Color(
        red = ((value shr 16) and 0xFF) / 255f,
        green = ((value shr 8) and 0xFF) / 255f,
        blue = (value and 0xFF) / 255f,
        alpha = alpha / 255f,
    )
}
