/*
 * Runs content written for ConstraintLayout's animated-change path inside LateMotionLayout.
 * LateConstraintLayout remembers one LateConstraintLayoutState and passes its sets, channel,
 * tracker and composition source to LateMotionLayout. It then runs the content with that same
 * instance as receiver, so the content and the layout work on shared objects.
 */
package com.zalvera.compose_ui

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.LateMotionLayout
import androidx.constraintlayout.core.widgets.Optimizer
import kotlinx.coroutines.channels.Channel

/**
 * What ConstraintLayout's animated path creates for its content and that content's sender.
 */
internal class LateConstraintLayoutState {
    val start: MutableState<ConstraintSet?> = mutableStateOf(null)
    val end: MutableState<ConstraintSet?> = mutableStateOf(null)
    val scope = ConstraintLayoutScope().apply { isAnimateChanges = true }
    /**
     * neverEqualPolicy makes each write of Unit count as a change, so a write invalidates readers
     * even though the value never differs.
     */
    val contentTracker = mutableStateOf(Unit, neverEqualPolicy())
    val compositionSource = Ref<CompositionSource>().apply { value = CompositionSource.Unknown }
    /**
     * CONFLATED keeps only the latest unread ConstraintSet, dropping any older one not yet taken.
     */
    val channel = Channel<ConstraintSet>(Channel.CONFLATED)
}

/**
 * Hosts content written for ConstraintLayout's animated path in LateMotionLayout.
 */
@Composable
internal fun LateConstraintLayout(
    modifier: Modifier,
    content: @Composable LateConstraintLayoutState.() -> Unit
) {
    // remember keeps one state per call site for as long as that call stays in composition.
    val state = remember { LateConstraintLayoutState() }
    LateMotionLayout(
        state.start,
        state.end,
        tween(),
        state.channel,
        state.contentTracker,
        state.compositionSource,
        Optimizer.OPTIMIZATION_STANDARD,
        null,
        modifier
    ) { state.content() }
}
