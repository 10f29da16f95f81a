/*
 * Click handler that sets a boolean UI state to false and only then runs the supplied action.
 */
package com.zalvera.compose_ui

import androidx.compose.runtime.MutableState

internal class ReadCharButtonClick(
    private val readCharAction: () -> Unit,
    private val currentUiState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentUiState.value = false
        readCharAction()
    }
}
