/*
 * Takes the layout scope's current constraints as a RawConstraintSet. The first call stores the
 * set in both start and end; each later call sends its set through the channel instead.
 */
package com.zalvera.compose_ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class HealthLoadErrorConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) :
    (() -> Unit) {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            //如果start和end已经有值了，那么这次发的是end
            channel.trySend(constraintSet)
        } else {
            //发的是start
            start.value = constraintSet
            // Both states now hold the same set, so any later call takes the channel branch.
            end.value = start.value
        }
    }
}
