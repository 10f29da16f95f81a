/*
 * Wraps Compose's Dialog so each caller's content sits on the same white card with 12dp rounded
 * corners, while back presses and outside taps reach the caller through onDismissRequest.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Dialog whose content sits on a white card with rounded corners.
 */
@Composable
internal fun CommonDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        Box(modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp))) {
            content()
        }
    }
}
