/*
 * Keeps the text style for list item headers in a singleton, so every list shares one style built
 * from the theme's header color.
 */
package com.zalvera.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object CommonUiListStyle {
    private val listItemHeaderTextColor = color_e45
    val listItemHeaderTextStyle = TextStyle(
        color = listItemHeaderTextColor,
        fontSize = 19.sp,
        fontWeight = FontWeight.W600,
        fontFamily = FontFamily.Default
    )
}
