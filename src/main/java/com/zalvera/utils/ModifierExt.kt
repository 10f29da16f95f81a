/*
 * Click modifiers: one without ripple indication, and one that throttles repeated taps using a
 * timestamp kept per modified element.
 */
package com.zalvera.utils

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private const val SAFE_CLICK_INTERVAL_MS = 500L

/**
 * Click without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit = {}): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/**
 * Click that ignores taps coming within [SAFE_CLICK_INTERVAL_MS] of the last accepted one.
 */
fun Modifier.safeClickable(onClick: () -> Unit): Modifier = composed {
    // Starting at -500 lets the first tap through, since the uptime minus -500 is at least 500.
    var lastClickTime by remember { mutableLongStateOf(-SAFE_CLICK_INTERVAL_MS) }
    clickable {
        val now = SystemClock.uptimeMillis()
        // Only accepted taps move the timestamp. For example, after a tap accepted at 1000, a tap
        // at 1300 is dropped and one at 1500 passes.
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick()
        }
    }
}
