/*
 * Shows a device-binding screen: a title bar, a uric-acid metric card, a tappable "绑定设备" text and
 * a status line. The tap does not change the status itself. It hands that update to the Bluetooth
 * gate, so "已绑定" appears only when the gate decides to run the block. The gate is given an enable
 * function that forwards to runWhenBluetoothEnabled on a coroutine scope owned by this
 * composition.
 */
package com.zalvera.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvera.compose_ui.HealthMetricCard
import com.zalvera.compose_ui.RiRobotTitleBar
import com.zalvera.compose_ui.rememberBluetoothEnableGate
import com.zalvera.compose_ui.runWhenBluetoothEnabled
import com.zalvera.data.uricAcidConfig

/**
 * Example: a device-binding screen whose button goes through the Bluetooth gate.
 */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // This scope is cancelled when the content leaves composition, so any coroutine
            // started on it through the enable function ends with the screen.
            val scope = rememberCoroutineScope()
            // The status is held in state so that the last Text recomposes when the gate's block
            // writes "已绑定".
            var status by remember { mutableStateOf("未绑定") }
            // remember(scope) gives the gate the same enable lambda on every recomposition, as
            // long as the scope stays the same.
            val gate = rememberBluetoothEnableGate(
                context = this,
                enableBluetoothThen = remember(scope) {
                    { onSuccess, onFailed -> runWhenBluetoothEnabled(scope, onSuccess, onFailed) }
                }
            )
            Column {
                RiRobotTitleBar(
                    startPadding = 15f,
                    endPadding = 15f,
                    showAction = false,
                    backCompose = { Image(painterResource(android.R.drawable.ic_media_previous), "返回") },
                    contentCompose = { Text("设备绑定") },
                    actionCompose = {},
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                )
                HealthMetricCard(uricAcidConfig(value = 430f))
                Text(
                    text = "绑定设备",
                    modifier = Modifier
                        .clickable { gate.runWithBluetoothOrDialog { status = "已绑定" } }
                        .padding(16.dp)
                )
                Text(status, Modifier.padding(16.dp))
            }
        }
    }
}
