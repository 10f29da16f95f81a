package com.zalvera.data

/**
 * Mutable fields, so state can change in place.
 */
data class ChooseMonthStateData(
    var month:Int,//月份
    var type:MonthType,//类型
    var lsSelect:Boolean//是否选中
)
