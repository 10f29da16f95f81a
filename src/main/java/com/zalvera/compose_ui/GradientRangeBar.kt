/*
 * Draws a horizontal range bar whose colours come from a list of gradient stops spread evenly
 * across the width. GradientRangeBar stacks two layers in one Box. The first draws a thin
 * full-strength strip along the bottom, and above it the same horizontal gradient faded by a
 * vertical alpha mask that is composited offscreen. The second splits the bar into as many equal
 * segments as there are stops, using thin dividers. Stop positions, brushes and the mask are
 * remembered, so they are rebuilt only when the stops or the fade ratio change, and
 * LinearGradientPreviewBar reuses the same stop spacing with no mask or dividers.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvera.data.GradientStop

/**
 * 分段渐变量程条：
 *
 * 1. 最低 [lineHeight] 用**横向**水平渐变（按分段等分色标）；
 * 2. 上方用**竖向**渐变透明度蒙版叠加，形成向上淡出的效果；
 * 3. 细竖线将长条等分为多段（与分段数一致）。
 *
 * 横向渐变规则：n≥2 时位置 [i/(n-1)] 对应等分点颜色；n=1 时首尾同色。
 *
 * @param stops 渐变色标
 * @param barHeight 总高度
 * @param lineHeight 最下方水平彩带高度
 * @param segmentGap 两段之间分隔线宽度
 * @param fadeRatio 纵向蒙版中间色标（Alpha 0.45）所在的高度比例
 * @param dividerColor 分隔线颜色
 */
@Composable
fun GradientRangeBar(
    stops: List<GradientStop>,
    modifier: Modifier = Modifier,
    barHeight: Dp = 17.dp,
    lineHeight: Dp = 1.dp,
    segmentGap: Dp = 1.dp,
    fadeRatio: Float = 0.75f,
    dividerColor: Color = Color.White,
) {
    // Throws IllegalArgumentException before anything is composed, so the helpers below always
    // receive at least one stop.
    require(stops.isNotEmpty()) { "stops 不能为空" }

    // The divider layer is declared after the colour layer, so it draws on top of it, and both
    // fill the height set here.
    Box(modifier = modifier.height(barHeight)) {
        // 底层：水平彩带 + 叠在上面的竖向透明蒙版
        GradientGaugeCore(
            stops = stops,
            lineHeight = lineHeight,
            fadeRatio = fadeRatio,
            modifier = Modifier.fillMaxSize(),
        )
        // 顶层：分段竖线，压在颜色之上
        SegmentDividers(
            segmentCount = stops.size,
            segmentGap = segmentGap,
            dividerColor = dividerColor,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * 底层渐变：
 * - 最下 [lineHeight]：水平渐变彩带；
 * - 上方：**同一颜色位图** + 竖向渐变 Alpha 蒙版（[BlendMode.DstIn] 离屏合成）。
 */
@Composable
private fun GradientGaugeCore(
    stops: List<GradientStop>,
    lineHeight: Dp,
    fadeRatio: Float,
    modifier: Modifier = Modifier,
) {
    // Keyed on the stop list, so an equal list on recomposition reuses the cached array and,
    // through the next key, the same brush.
    val horizontalStops = remember(stops) { equalHorizontalStops(stops) }
    val horizontalBrush = remember(horizontalStops) {
        Brush.horizontalGradient(*horizontalStops)
    }

    Box(modifier = modifier) {
        // 最下方细亮线
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(lineHeight)
                .background(horizontalBrush),
        )

        // The bottom padding keeps the faded area above the bright strip, so the two never
        // overlap.
        HorizontalGradientWithVerticalFade(
            horizontalBrush = horizontalBrush,
            fadeRatio = fadeRatio,
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = lineHeight),
        )
    }
}

/**
 * 水平渐变 × 竖向透明度：颜色不变，只有 Alpha 按高度变。
 * 用离屏 + [BlendMode.DstIn] 合成。
 */
@Composable
private fun HorizontalGradientWithVerticalFade(
    horizontalBrush: Brush,
    fadeRatio: Float,
    modifier: Modifier = Modifier,
) {
    // The vertical gradient runs from top to bottom. With fadeRatio 0.75 the alpha is 0.08 at the
    // top edge, 0.45 three quarters of the way down and 1 at the bottom.
    val alphaMask = remember(fadeRatio) { verticalAlphaMask(fadeRatio) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                // The offscreen layer makes DstIn act only on the gradient drawn inside this
                // layer. Without it, the mask would also cut into whatever is already drawn
                // beneath the bar.
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .drawBehind {
                // 第1步：画水平渐变（不透明，色不变）
                drawRect(brush = horizontalBrush)
                // 第2步：用竖向 Alpha 蒙版「裁」Alpha，合成结果仍是彩色渐变
                drawRect(brush = alphaMask, blendMode = BlendMode.DstIn)
            },
    )
}

/** 画分隔竖线，将长条分成等宽的段 */
@Composable
private fun SegmentDividers(
    segmentCount: Int,
    segmentGap: Dp,
    dividerColor: Color,
    modifier: Modifier = Modifier,
) {
    // For n stops this lays out n weighted boxes and n-1 dividers. The dividers take their fixed
    // width first and the boxes split the rest equally, so 3 stops on a 302dp bar with 1dp gaps
    // give three 100dp segments.
    Row(modifier = modifier) {
        repeat(segmentCount) { index ->
            Box(
                modifier = Modifier
                    .weight(1f),
            )
            // No divider follows the last segment, so no line sits on the right edge.
            if (index < segmentCount - 1) {
                Box(
                    modifier = Modifier
                        .width(segmentGap)
                        .fillMaxHeight()
                        .background(dividerColor),
                )
            }
        }
    }
}

/** 水平等分色标 */
private fun equalHorizontalStops(stops: List<GradientStop>): Array<Pair<Float, Color>> =
    when {
        // Unreachable: GradientRangeBar and LinearGradientPreviewBar both require a non-empty list.
        stops.isEmpty() -> emptyArray()
        // A single stop is used at both ends, which renders as one solid colour. Otherwise stop i
        // sits at i/(n-1), so three stops land at 0, 0.5 and 1.
        stops.size == 1 -> arrayOf(
            0f to stops[0].color,
            1f to stops[0].color,
        )
        else -> stops.mapIndexed { index, stop ->
            (index.toFloat() / (stops.size - 1)) to stop.color
        }.toTypedArray()
    }

/**
 * 纵向 Alpha 蒙版：只改 Alpha，**白色只在蒙版里参与合成**，不会刷进彩带。
 * - 下方实心（Alpha 1）→ 上方接近透明。
 */
private fun verticalAlphaMask(fadeRatio: Float): Brush =
    Brush.verticalGradient(
        0f to Color.White.copy(alpha = 0.08f),
        fadeRatio to Color.White.copy(alpha = 0.45f),
        1f to Color.White,
    )

/**
 * 简单预览条（无蒙版）。
 */
@Composable
fun LinearGradientPreviewBar(
    stops: List<GradientStop>,
    modifier: Modifier = Modifier,
    barHeight: Dp = 12.dp,
) {
    require(stops.isNotEmpty()) { "stops 不能为空" }
    // Uses the same even spacing as the range bar, with the stop array cached per stop list.
    val horizontalStops = remember(stops) { equalHorizontalStops(stops) }
    Box(
        modifier = modifier
            .height(barHeight)
            .background(Brush.horizontalGradient(*horizontalStops)),
    )
}
