/*
 * Builds a constrained card inside a ConstraintLayoutScope: a title image, a close icon, a
 * description text and a centred button. Each call marks the content as recomposed, clears the
 * scope, creates four refs, and constrains every child. The text is chained under the image and
 * the button row under the text. The button click reuses currentUiState, and a SideEffect hands
 * the start and end constraint-set states to the channel after each composition.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zalvera.utils.noRippleClickable
import kotlinx.coroutines.channels.Channel

/**
 * composable 内容函数，负责实际 UI 构建（约束 reset、createRefs、constrainAs、Image/Icon/Text/Box/Button、SideEffect）。
 */
internal class HealthCenterConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val titleIcon: Int,
    private val closeIcon: Int,
    private val onDismissRequest: () -> Unit,
    private val closeIconColor: Color,
    private val desc: String,
    private val textStyle: TextStyle,
    private val buttonContainerColor: Color,
    private val readCharAction: () -> Unit,
    private val currentUiState: MutableState<Boolean>,
    private val buttonText: String,
    private val buttonTextStyle: TextStyle,
) {
    @Composable
    operator fun invoke() {
        // 标记内容已重组，供 ConstraintLayout 判断是否需要重新测量
        contentTracker.value = Unit
        // Only a source still marked Unknown is switched to Content, so a source set earlier is
        // left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first keeps refs and helpers from the previous composition from
        // piling up, so createRefs starts fresh on every recomposition.
        scope.reset()
        // Exactly four refs are taken, and their order binds them to the image, close icon, text
        // and button row below.
        val (refIcon, refClose, refDesc, refButton) = scope.createRefs()
        val iconPainter = painterResource(id = titleIcon)
        Image(
            painter = iconPainter,
            contentDescription = "",
            modifier = with(scope) {
                // This block depends on no ref, so remember has no keys and the same block
                // instance is reused across recompositions.
                Modifier.size(90.dp).constrainAs(
                    ref = refIcon,
                    constrainBlock = remember { HealthCenterStartTopEndConstraints }
                )
            },
        )
        val closePainter = painterResource(id = closeIcon)
        Icon(
            painter = closePainter,
            contentDescription = "",
            modifier = with(scope) {
                // The click handler is applied before constrainAs, so taps on the 20 dp icon call
                // onDismissRequest with no ripple.
                Modifier.size(20.dp).noRippleClickable(onClick = onDismissRequest).constrainAs(
                    ref = refClose,
                    constrainBlock = remember { HealthCenterTopEndConstraints }
                )
            },
            tint = closeIconColor
        )
        Text(
            text = desc,
            modifier = with(scope) {
                // The block is rebuilt only when refIcon changes. Padding (35 dp start, 30 dp end)
                // comes after constrainAs, so it insets the text inside its constrained box.
                Modifier.constrainAs(
                    ref = refDesc,
                    constrainBlock = remember(refIcon) { TopToRefOneBottomConstraints(refIcon) }
                )
            }.wrapContentSize(Alignment.Center).padding(start = 35.dp, end = 30.dp),
            textAlign = TextAlign.Start,
            style = textStyle
        )
        Box(
            modifier = with(scope) {
                // The full-width row is anchored below refDesc and centres the button within it.
                Modifier.fillMaxWidth().constrainAs(
                    ref = refButton,
                    constrainBlock = remember(refDesc) { TopToRefThreeBottomConstraints(refDesc) }
                )
            },
            contentAlignment = Alignment.Center
        ) {
            // The handler is keyed only on readCharAction, so a new currentUiState object alone
            // does not rebuild it. The RowScope receiver is passed on to ButtonTextContent.
            Button(
                onClick = remember(readCharAction) { ReadCharButtonClick(readCharAction, currentUiState) },
                colors = ButtonDefaults.buttonColors(containerColor = buttonContainerColor, contentColor = buttonContainerColor),
                content = { ButtonTextContent(buttonText, buttonTextStyle)(this) }
            )
        }
        // SideEffect runs after every successful composition. The sender is rebuilt only when
        // scope or channel changes.
        SideEffect(
            effect = remember(scope, channel) { ConstraintSetSender(scope, start, end, channel) }
        )
    }
}
