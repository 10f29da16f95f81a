package com.zalvera.compose_ui

/**
 * 在蓝牙可用的前提下执行业务逻辑。
 */
fun interface BluetoothGateRunner {
    /**
     * 在蓝牙可用时执行 [action]。
     */
    fun runWithBluetoothOrDialog(
        action: () -> Unit,
    )
}
