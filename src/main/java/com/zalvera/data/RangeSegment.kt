package com.zalvera.data

/** 取值区间的一个分段（例如尿酸 0→208） */
data class RangeSegment(
    val label: String,
    val minValue: Float,
    val maxValue: Float,
    val stop: GradientStop,
)
