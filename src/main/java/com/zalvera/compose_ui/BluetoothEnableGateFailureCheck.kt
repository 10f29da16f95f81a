package com.zalvera.compose_ui

/**
 * 执行失败后流程。
 * @param onFailed  失败后回调
 */
internal suspend fun invokeFailureCheck(onFailed: () -> Unit) {
    // Same as invokeFailure: calls onFailed once and adds no suspension point.
    onFailed()
}
