package com.zalvera.data

/**
 * Lowercase constant names are kept as written.
 */
enum class MonthType{
    available,//可以选择的
    unavailable,//不可用的
    current,//当前月份
    available_current//可以选择的-当前月份
}
