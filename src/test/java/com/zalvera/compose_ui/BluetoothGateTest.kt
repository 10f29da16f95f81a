/*
 * Tests the Bluetooth gate and runWhenBluetoothEnabled under Robolectric.
 * ControlledBluetoothAdapter swaps the adapter's enable() for a lambda that each case sets, so
 * enabling can succeed, refuse, throw or stall. The first test captures the callbacks the gate
 * hands to its enable function and fires them by hand. The second test polls the main looper until
 * runWhenBluetoothEnabled reports.
 */
package com.zalvera.compose_ui

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowToast

/** Robolectric's adapter whose enable() can refuse, throw or accept without ever turning on. */
@Implements(BluetoothAdapter::class)
class ControlledBluetoothAdapter : ShadowBluetoothAdapter() {
    companion object {
        /**
         * The lambda is shared by every shadow instance; the default accepts the call without
         * changing the adapter's state.
         */
        var enable: (ShadowBluetoothAdapter) -> Boolean = { true }
    }

    @Implementation
    override fun enable(): Boolean = enable(this)
}

@RunWith(AndroidJUnit4::class)
@Config(shadows = [ControlledBluetoothAdapter::class])
class BluetoothGateTest {
    @get:Rule
    val rule = createComposeRule()

    private val adapter get() = shadowOf(BluetoothAdapter.getDefaultAdapter())

    @Test
    fun gateRunsAtOnceOrThroughThePromptAndEnableCallbacks() {
        var ran = 0
        var onSuccess: () -> Unit = {}
        var onFailed: () -> Unit = {}
        lateinit var gate: BluetoothGateRunner
        rule.setContent {
            // Instead of enabling Bluetooth, this enable function only stores the two callbacks,
            // which lets the test choose when and how the attempt ends.
            gate = rememberBluetoothEnableGate(LocalContext.current, { success, failed ->
                onSuccess = success
                onFailed = failed
            })
        }
        // With the adapter on, the gate runs the block at once and shows no prompt.
        adapter.setState(BluetoothAdapter.STATE_ON)
        rule.runOnIdle { gate.runWithBluetoothOrDialog { ran++ } }
        assertEquals(1, ran)

        adapter.setState(BluetoothAdapter.STATE_OFF)
        // With the adapter off, the prompt appears instead of the block running; cancelling closes
        // it and the block never runs.
        rule.runOnIdle { gate.runWithBluetoothOrDialog { ran++ } }
        rule.onNodeWithText("蓝牙未开启").assertIsDisplayed()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("蓝牙未开启").assertDoesNotExist()
        assertEquals(1, ran)

        rule.runOnIdle { gate.runWithBluetoothOrDialog { ran++ } }
        rule.onNodeWithText("打开蓝牙").performClick()
        // Tapping "打开蓝牙" replaces the prompt with a waiting dialog that stays until the enable
        // attempt reports.
        rule.onNodeWithText("正在打开蓝牙，请稍候...").assertIsDisplayed()
        rule.onNodeWithText("蓝牙未开启").assertDoesNotExist()
        // A failure shows a toast, closes the waiting dialog and brings the prompt back, still
        // without running the block.
        rule.runOnIdle { onFailed() }
        assertEquals("蓝牙未打开，请在系统设置中开启后重试", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("正在打开蓝牙，请稍候...").assertDoesNotExist()
        rule.onNodeWithText("蓝牙未开启").assertIsDisplayed()
        assertEquals(1, ran)

        rule.onNodeWithText("打开蓝牙").performClick()
        // Two success calls raise ran by only one: the block queued by this tap runs once, and the
        // second call changes nothing.
        rule.runOnIdle { onSuccess() }
        rule.runOnIdle { onSuccess() }
        assertEquals(2, ran)
        rule.onNodeWithText("正在打开蓝牙，请稍候...").assertDoesNotExist()
        rule.onNodeWithText("蓝牙未开启").assertDoesNotExist()

        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        // With no Bluetooth hardware, the gate only shows a toast.
        rule.runOnIdle { gate.runWithBluetoothOrDialog { ran++ } }
        assertEquals("当前设备不支持蓝牙", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ran)
    }

    private fun runWhenEnabled(): String {
        var result: String? = null
        // The scope uses Dispatchers.Main, which runs on the main looper, so the loop idles that
        // looper every 5ms until a callback fires or 20 seconds pass. "none" means neither
        // callback fired.
        runWhenBluetoothEnabled(CoroutineScope(Dispatchers.Main), { result = "ready" }, { result = "failed" })
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: "none"
    }

    @Test
    fun runWhenBluetoothEnabledReportsReadyOnlyOnceTheAdapterIsOn() {
        adapter.setState(BluetoothAdapter.STATE_ON)
        assertEquals("ready", runWhenEnabled())

        adapter.setState(BluetoothAdapter.STATE_OFF)
        ControlledBluetoothAdapter.enable = { it.setState(BluetoothAdapter.STATE_ON); true }
        assertEquals("ready", runWhenEnabled())

        adapter.setState(BluetoothAdapter.STATE_OFF)
        ControlledBluetoothAdapter.enable = { false }
        assertEquals("failed", runWhenEnabled())
        ControlledBluetoothAdapter.enable = { throw SecurityException("no BLUETOOTH_CONNECT") }
        assertEquals("failed", runWhenEnabled())
        // Here enable() returns true but the adapter stays at TURNING_ON, and the function must
        // still report failed before the 20-second deadline.
        ControlledBluetoothAdapter.enable = { it.setState(BluetoothAdapter.STATE_TURNING_ON); true }
        assertEquals("failed", runWhenEnabled())

        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        assertEquals("failed", runWhenEnabled())
    }
}
