/*
 * Draws one health list item inside a ConstraintLayout scope: a background image, a leading icon,
 * a single-line title, a tip-and-date line and a flipped trailing icon. Each element is bound to
 * its own ref with constrainAs. Every call first updates the tracker and source state, then clears
 * the scope and builds the layout again. After composition is applied, a SideEffect copies the
 * scope's resolved constraints into a RawConstraintSet. The first copy seeds both start and end,
 * and each later copy is sent through the channel.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zalvera.theme.color_5aa
import com.zalvera.theme.color_e45
import kotlinx.coroutines.channels.Channel

/**
 * [HealthListItemLayoutSkeleton] 的子组件
 * 此方法传递对象不必过多深究，
 * 按序写 constrainAs 方法即可
 */
 internal class HealthListItemLayoutSkeletonContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val itemBgRes: Int,
    private val itemTopIcon: Int,
    private val itemInfo: String,
    private val itemTip: String,
    private val itemDate: String,
    private val itemToRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content, so a source that was already set stays as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // reset() clears the refs and constraints from the previous pass, so the snapshot
            // taken below holds only what this pass declares.
            reset()
            // The destructuring order fixes which ref is which; title and tip are placed against
            // topIcon's ref.
            val (bg, topIcon, title, tip, toIcon) = createRefs()
            val bgResPainter = painterResource(itemBgRes)
            Image(painter = bgResPainter, contentDescription = null,
                modifier = Modifier.size(290.dp, 82.dp).constrainAs(bg) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                })

            val topIconResPainter = painterResource(itemTopIcon)
            Image(painter = topIconResPainter, contentDescription = null,
                modifier = Modifier.size(51.dp).constrainAs(topIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 10.dp)
                })
            Text(
                text = itemInfo.getSafeTitleText(),
                modifier = Modifier.constrainAs(
                    title,
                    ConstrainTopAndStartToRefTwo(topIcon)
                ),
                color = color_e45,
                fontSize = 19.sp,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )

            Text(
                text = itemTip + itemDate,
                modifier = Modifier.constrainAs(
                    tip,
                    ConstrainBottomAndStartToRefTwo(topIcon)
                ),
                color = color_e45,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )

            val toIconResPainter = painterResource(itemToRes)
            Icon(
                painter = toIconResPainter,
                contentDescription = null,
                modifier = Modifier.rotate(180f)
                    .size(30.dp, 16.dp)
                    .constrainAs(toIcon, ConstrainToParentEdges),
                tint = color_5aa
            )

            // SideEffect runs after the composition succeeds, so every constrainAs block above has
            // been applied to the container by then.
            SideEffect {
                // Cloning keeps the stored set from changing when reset() clears the container on
                // the next pass.
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                // If either state is null, both get the same snapshot; otherwise trySend passes it
                // on without suspending the effect.
                if (start.value == null || end.value == null) {
                    start.value = constraintSet
                    end.value = start.value
                } else {
                    channel.trySend(constraintSet)
                }
            }
        }
    }
}
