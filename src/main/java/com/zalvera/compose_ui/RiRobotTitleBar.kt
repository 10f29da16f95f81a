/*
 * Builds the title bar inside LateConstraintLayout. The shared state and every parameter go to
 * RiRobotComposeBarContent, and the trailing () invokes the function it returns within this
 * content.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Title bar: back box, centred content box and an optional action box.
 */
@Composable
fun RiRobotTitleBar(
    startPadding: Float,
    endPadding: Float,
    showAction: Boolean,
    backCompose: @Composable BoxScope.() -> Unit,
    contentCompose: @Composable BoxScope.() -> Unit,
    actionCompose: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    LateConstraintLayout(modifier) {
        RiRobotComposeBarContent(
            contentTracker, compositionSource, scope, channel, start, end,
            startPadding, showAction, endPadding, backCompose, contentCompose, actionCompose
        )()
    }
}
