/*
 * Routes a Boolean outcome to exactly one of two callbacks.
 */
package com.zalvera.compose_ui

/**
 * 蓝牙开启门禁的统一收尾：成功时执行就绪回调，否则执行失败回调。
 */
internal suspend fun invokeResult(ok: Boolean, onReady: () -> Unit, onFailed: () -> Unit) {
    if (ok) invokeReady(onReady) else invokeFailure(onFailed)
}
