/*
 * Function object that runs the wrapped retry callback when invoked.
 */
package com.zalvera.compose_ui

internal class HealthLoadErrorRetryAction(private val retryAction: () -> Unit) : (() -> Unit) {
    override fun invoke() = retryAction()
}
