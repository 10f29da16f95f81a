/*
 * Plain settings holder for one gauge: the value, its range segments, dp dimensions, indicator
 * position, and text and arrow styles; it computes nothing.
 */
package com.zalvera.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * indicatorFraction is kept apart from value, so changing value alone never moves the indicator.
 */
data class HealthMetricConfig(
    val value: Float = 0f,                           // 当前指标值
    val segments: List<RangeSegment>,                // 取值区间分段
    val barWidthDp: Float = 510f,                    // 仪表总宽度
    val barHeightDp: Float = 17f,                    // 仪表高度
    val segmentGapDp: Float = 1f,                    // 段间空隙
    val indicatorFraction: Float = 0f,               // 指示图标位置（0–1），独立于 value
    val bottomTextStyle: TextStyle =      // 底部文字样式（段中心文字）
        TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        ),
    val indicatorColor: Color = Color(0xFFFF4646),   // 指示箭头颜色
)
