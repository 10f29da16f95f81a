/*
 * Runs the example screen as a JUnit test that asserts nothing and only prints. After each step it
 * waits for the UI to settle, then lists the text of every semantics node across all roots, dialog
 * windows included.
 */
package com.zalvera.example

import android.bluetooth.BluetoothAdapter
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Starts [ExampleActivity] under Robolectric with Bluetooth off, taps "绑定设备", accepts the
 * gate's prompt and prints the texts each step shows.
 */
@RunWith(AndroidJUnit4::class)
class ExampleLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<ExampleActivity>()

    private fun show(step: String) {
        rule.waitForIdle()
        // generateSequence yields the roots, then each next level of children, and stops at the
        // first empty level because ifEmpty returns null. flatten then joins the levels into one
        // breadth-first list.
        val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        println("$step: $texts")
    }

    @Test
    fun launch() {
        // Bluetooth must be off before the tap so the gate shows its prompt, whose "打开蓝牙" button
        // the last click needs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        show("started")
        rule.onNodeWithText("绑定设备").performClick()
        show("tapped 绑定设备")
        rule.onNodeWithText("打开蓝牙").performClick()
        show("tapped 打开蓝牙")
    }
}
