package com.zalvera.compose_ui

/**
 * 执行就绪后流程。
 * @param onReady  就绪后回调
 */
internal suspend fun invokeReady(onReady: () -> Unit) {
    // Runs onReady directly on the caller's coroutine; exceptions it throws propagate.
    onReady()
}
