/*
 * Suspends on waitBluetoothAdapterState and returns its Boolean unchanged, so callers see exactly
 * that helper's result.
 */
package com.zalvera.compose_ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter

/**
 * 等待适配器达到 STATE_ON，最多等待 12 秒。
 */
@SuppressLint("MissingPermission")
internal suspend fun fetchBluetoothReady(adapter: BluetoothAdapter): Boolean {
    return waitBluetoothAdapterState(adapter, BluetoothAdapter.STATE_ON, 12000L)
}
