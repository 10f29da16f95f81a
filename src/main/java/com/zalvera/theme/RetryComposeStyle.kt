/*
 * Holds the two text styles of a retry prompt: a muted title and a white, medium-weight button
 * label.
 */
package com.zalvera.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object RetryComposeStyle {
    val retryTitleTextStyle = TextStyle(
        color = Color(0x99282E45),
        fontSize = 16.sp
    )
    val retryButtonTextStyle = TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp
    )
}
