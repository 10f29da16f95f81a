/*
 * Captures the constraints built in a ConstraintLayoutScope as a RawConstraintSet, then stores it
 * in the start and end states or sends it on a channel to another consumer.
 */
package com.zalvera.compose_ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class RiRobotTitleBarSendLayout(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later snapshots are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Both states hold the same set, so start and end describe the same layout at first.
            end.value = start.value
        } else {
            // trySend never suspends, and its result is ignored, so if the channel is full or
            // closed this set is dropped.
            channel.trySend(constraintSet)
        }
    }
}
