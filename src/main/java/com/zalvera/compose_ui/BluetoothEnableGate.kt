/*
 * Runs an action only once Bluetooth is switched on. runWhenBluetoothEnabled checks the default
 * adapter, asks it to enable, then polls its state off the main thread through
 * waitBluetoothAdapterState and reports the outcome on the main dispatcher.
 * rememberBluetoothEnableGate returns a runner that runs an action at once when the adapter is on;
 * otherwise it parks the action in composition state, which brings up a confirm dialog. Confirming
 * calls the caller's enableBluetoothThen, shows a non-dismissable loading dialog built on
 * SquareLoadingCard while that works, and runs the parked action on success.
 */
package com.zalvera.compose_ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalvera.theme.color_333
import com.zalvera.theme.color_5aa
import com.zalvera.theme.color_black
import com.zalvera.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every path calls exactly one of onReady or onFailed, always on Dispatchers.Main. A missing
 * adapter fails, an adapter that is already on succeeds without enabling, and an enable() that
 * returns false or throws fails. Otherwise the result is whether STATE_ON is seen within 5000 ms.
 * The lint suppression only silences the permission check and grants nothing.
 */
@SuppressLint("MissingPermission", "NewApi")
fun runWhenBluetoothEnabled(
    coroutineScope: CoroutineScope,
    onReady: () -> Unit,
    onFailed: () -> Unit,
) {
    coroutineScope.launch {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            withContext(Dispatchers.Main) { onFailed() }
            return@launch
        }
        if (adapter.isEnabled) {
            withContext(Dispatchers.Main) { onReady() }
            return@launch
        }
        // Any throwable from enable(), including SecurityException, becomes false, so it is
        // reported through onFailed instead of escaping the coroutine.
        val enabled = try {
            adapter.enable()
        } catch (_: SecurityException) {
            false
        } catch (_: Throwable) {
            false
        }
        if (!enabled) {
            withContext(Dispatchers.Main) { onFailed() }
            return@launch
        }
        // enable() returns before the adapter reaches STATE_ON, so the state is polled. This runs
        // on IO because the wait blocks its thread with sleeps for up to 5 s.
        val ok = withContext(Dispatchers.IO) {
            waitBluetoothAdapterState(adapter, BluetoothAdapter.STATE_ON, 5_000L)
        }
        withContext(Dispatchers.Main) {
            if (ok) onReady() else onFailed()
        }
    }
}

@SuppressLint("NewApi")
@Composable
fun rememberBluetoothEnableGate(
    context: Context,
    enableBluetoothThen: (onSuccess: () -> Unit, onFailed: () -> Unit) -> Unit,
    title: String = "蓝牙未开启",
    message: String = "绑定设备需要先打开蓝牙。是否现在打开？",
    cancelText: String = "取消",
    openBluetoothText: String = "打开蓝牙",
    enablingBluetoothText: String = "正在打开蓝牙，请稍候...",
    onAdapterMissing: () -> Unit = { context.showToast("当前设备不支持蓝牙") },
    onEnableBluetoothFailed: () -> Unit = { context.showToast("蓝牙未打开，请在系统设置中开启后重试") }
): BluetoothGateRunner {
    // A non-null pendingAction means an action is waiting on Bluetooth, and it also keeps one of
    // the two dialogs on screen; isEnablingBluetooth picks which one.
    var pendingAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    var isEnablingBluetooth by remember { mutableStateOf(false) }

    // This condition and the one below are mutually exclusive, so at most one dialog shows at a
    // time.
    if (pendingAction != null && isEnablingBluetooth) {
        BluetoothEnablingLoadingDialog(text = enablingBluetoothText)
    }

    if (pendingAction != null && !isEnablingBluetooth) {
        // Dismissing drops the parked action without running it, the same as Cancel.
        CommonDialog(
            onDismissRequest = {
                isEnablingBluetooth = false
                pendingAction = null
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 22.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = color_333,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF666666),
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
                Spacer(modifier = Modifier.height(22.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = cancelText,
                        modifier = Modifier
                            .clickable {
                                isEnablingBluetooth = false
                                pendingAction = null
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color(0xFF666666),
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = openBluetoothText,
                        modifier = Modifier
                            .clickable {
                                // Setting the flag first swaps the confirm dialog for the loading
                                // dialog on the next recomposition, before enableBluetoothThen
                                // reports back.
                                isEnablingBluetooth = true
                                enableBluetoothThen(
                                    {
                                        isEnablingBluetooth = false
                                        // The action is read and cleared before it is invoked. If
                                        // it calls the runner again and parks a new action, that
                                        // new value survives instead of being wiped afterwards.
                                        val action = pendingAction
                                        pendingAction = null
                                        action?.invoke()
                                    },
                                    {
                                        // pendingAction is kept here, so resetting the flag brings
                                        // the confirm dialog back and the user can retry or
                                        // cancel.
                                        isEnablingBluetooth = false
                                        onEnableBluetoothFailed()
                                    }
                                )
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = color_5aa,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    // A new runner is built whenever any key changes, including when a caller passes a fresh
    // lambda instance. Every runner writes to the same remembered pendingAction state.
    return remember(
        enableBluetoothThen,
        title,
        message,
        cancelText,
        openBluetoothText,
        enablingBluetoothText,
        onAdapterMissing,
        onEnableBluetoothFailed
    ) {
        // The adapter is checked each time the runner is called, not when it is created, so a
        // state change in between is seen.
        BluetoothGateRunner { action ->
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter == null) {
                onAdapterMissing()
            } else if (adapter.isEnabled) {
                action()
            } else {
                // Parking brings up the confirm dialog. A second call before the first resolves
                // replaces the earlier action, which then never runs.
                pendingAction = action
            }
        }
    }
}

/**
 * The caller's modifier is applied before the fixed size and the 40% translucent black rounded
 * background, so it can position the card but the fixed width and height still apply.
 */
@Composable
fun SquareLoadingCard(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes loadingIconRes: Int = R.drawable.icon_loading
) {
    // Rotation runs linearly from 0 to 360 degrees each 1000 ms and restarts. Because 360 and 0
    // look the same, the spin appears continuous.
    val rotation by rememberInfiniteTransition(label = "loadingRotate").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "loadingRotation"
    )
    // The card is 272 dp wide and 173 dp tall.
    Column(
        modifier = modifier
            .width(272.dp)
            .background(
                color = color_black.copy(alpha = 0.4f),
                shape = RoundedCornerShape(10.dp)
            )
            .height(173.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = loadingIconRes),
            contentDescription = null,
            modifier = Modifier
                .size(76.dp)
                .rotate(rotation)
        )
        Spacer(modifier = Modifier.height(29.dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
    }
}


@Composable
private fun BluetoothEnablingLoadingDialog(text: String) {
    // onDismissRequest is empty and back press and outside taps are disabled. The dialog leaves
    // only when isEnablingBluetooth or pendingAction changes in the gate.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // usePlatformDefaultWidth is false, so this Box can fill the window and center the card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            SquareLoadingCard(text)
        }
    }
}

// Polls the adapter state until it matches targetState or the timeout elapses.
internal fun waitBluetoothAdapterState(adapter: BluetoothAdapter, targetState: Int, timeoutMs: Long): Boolean {
    // elapsedRealtime is monotonic, so changes to the wall clock do not stretch or cut the
    // timeout.
    val start = SystemClock.elapsedRealtime()
    while (SystemClock.elapsedRealtime() - start < timeoutMs) {
        if (adapter.state == targetState) {
            return true
        }
        // This sleep blocks the calling thread. With a 5000 ms timeout the loop checks about 42
        // times (5000 / 120 ≈ 41.7).
        SystemClock.sleep(120L)
    }
    // The final check catches a state change that lands during the last sleep. A timeout of zero
    // or less skips the loop and only reports the current state.
    return adapter.state == targetState
}
