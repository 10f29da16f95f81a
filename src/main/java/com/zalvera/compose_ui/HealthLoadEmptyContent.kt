/*
 * Composable ConstraintLayout content that draws an icon with a tip text of up to two lines
 * centered below it, then hands the resulting constraints to a sender after composition. Each
 * composition writes contentTracker, marks compositionSource as Content only while it is still
 * Unknown, and resets the scope before creating refs. The text's constraint block and the sender
 * are remembered, so they keep their identity across recompositions while their keys stay the
 * same. The start and end state holders and the channel are not used directly here and are only
 * handed to the sender.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutScope.HealthLoadEmptyContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<ConstraintSet>,
    start: MutableState<ConstraintSet?>,
    end: MutableState<ConstraintSet?>,
    iconSize: Dp,
    @DrawableRes res: Int,
    tip: String,
    textStyle: TextStyle
) {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    reset()

    val (refOne, refTwo) = createRefs()
    // The icon is iconSize wide and 30 dp shorter than that, so an iconSize of 100 dp gives a 100
    // by 70 dp image.
    Image(
        painterResource(id = res),
        contentDescription = null,
        modifier = Modifier
            .width(iconSize)
            .height(iconSize - 30.dp)
            .constrainAs(refOne, ConstrainFillParent)
    )
    val textConstraints = remember(refOne) {
        ConstrainTextToIcon(
            refOne
        )
    }
    Text(
        text = tip,
        modifier = Modifier
            .width(178.dp)
            .constrainAs(refTwo, textConstraints),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = textStyle
    )

    // Keyed on this scope and the channel, so a new sender is built only when either one changes.
    val sendConstraintSet = remember(this, channel) {
        ConstraintSetSender(
            this,
            start,
            end,
            channel
        )
    }

    // SideEffect runs the sender after each successful composition rather than during it.
    SideEffect(sendConstraintSet)
}
