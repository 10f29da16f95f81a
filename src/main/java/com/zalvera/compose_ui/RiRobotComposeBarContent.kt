/*
 * Builds a title bar inside a ConstraintLayout scope as a composable function object. Each call
 * marks the shared tracker and composition source, clears the scope, then places back, centered
 * content and optional action boxes, each tied to a remembered constraint. After composition, a
 * side effect receives the scope, the start and end set states and the channel.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayout content of the title bar: back box, centered content box and an optional action box.
 */
internal class RiRobotComposeBarContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val startPadding: Float,
    private val showAction: Boolean,
    private val endPadding: Float,
    private val backCompose: @Composable BoxScope.() -> Unit,
    private val contentCompose: @Composable BoxScope.() -> Unit,
    private val actionCompose: @Composable BoxScope.() -> Unit

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints from the previous pass so this pass rebuilds them before
        // createRefs runs.
        scope.reset()
        with(scope) {
            // All three refs are created even when showAction is false; actionRef then stays
            // unused.
            val (backRef, actionRef, titleRef) = createRefs()
            val startConstraint =
                remember(startPadding) { RiRobotStartConstraint(startPadding.dp) }
            Box(
                modifier = Modifier.constrainAs(backRef, startConstraint),
                contentAlignment = Alignment.Center
            ) {
                backCompose()
            }
            // RiRobotFillConstraint is used as one value, so remember holds it with no keys.
            val endConstraint = remember { RiRobotFillConstraint }
            Box(
                modifier = Modifier.constrainAs(titleRef, endConstraint),
                contentAlignment = Alignment.Center
            ) {
                contentCompose()
            }
            // When false, no action box is composed and the fill and start constraints still
            // apply.
            if (showAction) {
                val actionConstraint =
                    remember(endPadding) { RiRobotEndConstraint(endPadding.dp) }
                Box(
                    modifier = Modifier.constrainAs(actionRef, actionConstraint),
                    contentAlignment = Alignment.Center
                ) {
                    actionCompose()
                }
            }
        }
        // Keyed on scope and channel, so the same effect object is reused across recompositions
        // until one of them changes.
        val effect = remember(scope, channel) {
            RiRobotTitleBarSendLayout(scope, start, end, channel)
        }
        // Runs the effect after every successful composition of this content.
        SideEffect(effect)
    }


}
