/*
 * Builds the empty view inside LateConstraintLayout by passing that layout's shared state,
 * together with the icon size, drawable, tip and text style, to HealthLoadEmptyContent.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Empty view: an icon above a tip.
 */
@Composable
fun HealthLoadEmpty(
    iconSize: Dp,
    @DrawableRes res: Int,
    tip: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    LateConstraintLayout(modifier) {
        scope.HealthLoadEmptyContent(
            contentTracker, compositionSource, channel, start, end, iconSize, res, tip, textStyle
        )
    }
}
