/*
 * Draws a fixed-size bar filled with a brush: a Spacer supplies an empty node, and the modifier
 * chain sets its exact size and paints the brush inside the shape.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryBrushIndicator(
    modifier: Modifier = Modifier,
    width: Dp = 24.dp,
    height: Dp = 4.dp,
    brush: Brush,
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // Required sizes ignore incoming constraints, so the default bar stays 24 by 4 dp in any slot.
    Spacer(
        modifier = modifier
            .requiredHeight(height)
            .requiredWidth(width)
            .background(brush, shape)
    )
}
