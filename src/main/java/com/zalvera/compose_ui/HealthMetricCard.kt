/*
 * Draws a card holding a horizontal gauge: a downward triangle marker placed along the bar by the
 * config's indicator fraction, a segmented bar, and a row of segment labels underneath.
 * HealthMetricCard wraps GaugeSection in a rounded Surface. GaugeSection derives the stops, a
 * clamped fraction and shared width modifiers from HealthMetricConfig, then passes them down.
 * TriangleIndicator paints the marker on a Canvas.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvera.data.HealthMetricConfig
import com.zalvera.data.gaugeTrackHorizontalPadding
import com.zalvera.data.indicatorOffsetFor
import com.zalvera.data.uricAcidConfig

/**
 * The preview copies the config with indicatorFraction set to 1f, overriding the fraction
 * uricAcidConfig produced, so the marker is shown at the far end of the track.
 */
@Preview
@Composable
fun HealthMetricCard(
    config: HealthMetricConfig = uricAcidConfig(value = 500f)
        .copy(indicatorFraction = 1f),
    modifier: Modifier = Modifier,
    cardBackground: Color = Color.White,
    cornerRadius: Dp = 16.dp,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        color = cardBackground,
        shadowElevation = 0.dp,
    ) {
        GaugeSection(config)
    }
}

@Composable
private fun GaugeSection(config: HealthMetricConfig) {

    val stops      = config.segments.map { it.stop }
    // Clamping keeps the value sent to indicatorOffsetFor within 0..1, for example 1.4 becomes 1
    // and -0.2 becomes 0.
    val fraction   = config.indicatorFraction.coerceIn(0f, 1f)
    val triSizeDp  = 10.dp
    // Width is capped at barWidthDp; on a narrower parent the bar simply fills the available
    // width.
    val barMod     = Modifier.widthIn(max = config.barWidthDp.dp).fillMaxWidth()
    val trackPadH  = gaugeTrackHorizontalPadding(triSizeDp)
    // 刻度/数字行的水平 padding 与进度条完全一致，保证标签与进度条对齐
    val trackMod   = barMod.padding(horizontal = trackPadH)

    Column(modifier = Modifier.fillMaxWidth()) {

        // BoxWithConstraints exposes maxWidth, the capped bar width before track padding, which
        // indicatorOffsetFor combines with the fraction and triangle size to get the x offset.
        BoxWithConstraints(modifier = barMod.height(triSizeDp)) {
            TriangleIndicator(
                color    = config.indicatorColor,
                modifier = Modifier.offset(
                    x = indicatorOffsetFor(maxWidth, fraction, triSizeDp)
                ),
                size     = triSizeDp,
            )
        }

        // Stops come from segments in the same order as the labels below, so bar segments and
        // labels pair up by index.
        GradientRangeBar(
            stops    = stops,
            modifier = trackMod,
            barHeight = config.barHeightDp.dp,
            segmentGap = config.segmentGapDp.dp,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier              = trackMod,
            verticalAlignment     = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Each label has weight 1f, so labels get equal widths whatever the stops are, for
            // example three segments give each label a third of the padded row.
            config.segments.forEach { segment ->
                Text(
                    text      = segment.label,
                    style     = config.bottomTextStyle,
                    textAlign = TextAlign.Center,
                    modifier  = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Draws the marker in a square of the given size on a Canvas.
 */
@Composable
private fun TriangleIndicator(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = 10.dp,
) {
    // 向下的三角形：顶边在上，尖端在底部中心
    val drawTriangle: DrawScope.() -> Unit = remember(color, size) {
        {
            // remember is keyed on color and size, so the draw lambda is rebuilt only when one of
            // them changes.
            drawPath(
                path = Path().apply {
                    // The path starts at the bottom-centre tip, then goes to the top-left and
                    // top-right corners. At 10.dp and density 2 the points are (10,20), (0,0) and
                    // (20,0).
                    moveTo(size.toPx() / 2f, size.toPx())
                    lineTo(0f, 0f)
                    lineTo(size.toPx(), 0f)
                    close()
                },
                color = color,
            )
        }
    }

    // The Canvas is sized to exactly size by size, so the path fills its bounds.
    Canvas(
        modifier = modifier.size(size),
        onDraw = drawTriangle
    )
}
