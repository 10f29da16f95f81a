package com.zalvera.compose_ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val cSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later snapshots go to the channel and the states stay as
        // they are.
        if (start.value != null && end.value != null) {
            // trySend never suspends, so a full or closed channel drops this set.
            channel.trySend(cSet)
        } else {
            start.value = cSet
            // The first run seeds start and end with the same snapshot.
            end.value = start.value
        }
    }
}
