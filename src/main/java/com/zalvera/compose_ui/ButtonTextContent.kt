/*
 * Renders a fixed label as centered text for use as the row-scoped content lambda of a composable
 * such as a button, with the text and style set once at construction.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class ButtonTextContent(
    private val buttonText: String,
    private val buttonTextStyle: TextStyle
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(row: RowScope) {
        with(row) {
            // Width is fixed at 210 dp while height wraps the text, so a long label wraps onto
            // more lines instead of widening.
            Text(
                text = buttonText,
                modifier = Modifier
                    .wrapContentHeight()
                    .width(210.dp),
                textAlign = TextAlign.Center,
                style = buttonTextStyle
            )
        }
    }
}
