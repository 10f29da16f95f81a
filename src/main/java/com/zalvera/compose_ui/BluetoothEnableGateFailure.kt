package com.zalvera.compose_ui

/**
 * 执行失败后流程。
 * @param onFailed  失败后回调
 */
internal suspend fun invokeFailure(onFailed: () -> Unit) {
    // Runs onFailed directly on the caller's coroutine; exceptions it throws propagate.
    onFailed()
}
