/*
 * Shared Compose color constants, each written as a 32-bit ARGB value with alpha in the top byte.
 */
package com.zalvera.theme

import androidx.compose.ui.graphics.Color

val color_5aa = Color(0xFF005AAA)
val color_e45 = Color(0xFF282E45)
/**
 * Same RGB as color_e45 but with alpha 0x69, so it draws translucent.
 */
val color_245 = Color(0x69282E45)
val color_while = Color(0xFFFFFFFF)
val color_black = Color(0xFF000000)
val color_333 = Color(0xFF333333)
val color_084 = Color(0xFF00E084)
