/*
 * Draws a dialog body with ConstraintLayout: a 90dp image centered at the top, a small close icon
 * in the top-end corner, a description below the image, and a full-width box holding one button at
 * the bottom. The children are stacked top to bottom through their constraint references: image,
 * then text 30dp below it, then button 80dp below the text. Tapping the close icon calls
 * onDismissRequest with no ripple. Tapping the button runs a handler built from readCharAction and
 * currentUiState.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvera.utils.noRippleClickable

/**
 * The caller supplies all colours, styles and drawables. If desc and buttonText are omitted, both
 * render as empty text.
 */
@Composable
fun HealthCenterWithIconDialogConstraintLayout(
    modifier: Modifier = Modifier,
    @DrawableRes titleIcon: Int,
    @DrawableRes closeIcon: Int,
    onDismissRequest: () -> Unit,
    closeIconColor: Color,
    desc: String = "",
    textStyle: TextStyle,
    buttonContainerColor: Color,
    readCharAction: () -> Unit,
    currentUiState: MutableState<Boolean>,
    buttonText: String = "",
    buttonTextStyle: TextStyle
) {

    // This 15dp horizontal padding wraps every child, so the parent.start and parent.end links
    // below sit inside it.
    ConstraintLayout(
        modifier = modifier.padding(horizontal = 15.dp)
    ) {
        val (icon, close, title, button) = createRefs()
        Image(
            modifier = Modifier
                .size(90.dp)
                .constrainAs(icon) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // Linking both sides to the parent centers the image. Its bottom edge then
                    // sets where the description starts.
                    top.linkTo(parent.top, 15.dp)
                },
            contentDescription = "",
            painter = painterResource(titleIcon)
        )
        Icon(
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable(onDismissRequest)
                .constrainAs(close) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, 10.dp)
                },
            painter = painterResource(closeIcon), contentDescription = "",
            tint = closeIconColor
        )

        Text(
            text = desc, textAlign = TextAlign.Start, style = textStyle,
            modifier = Modifier
                .constrainAs(title) {
                    // The constraint margins and the padding below both apply, so the text is
                    // inset 35+35=70dp at the start and 30+30=60dp at the end.
                    top.linkTo(icon.bottom, 30.dp)
                    start.linkTo(parent.start, 35.dp)
                    end.linkTo(parent.end, 30.dp)
                }
                .wrapContentSize(align = Alignment.Center)
                .padding(
                    start = 35.dp, // padding horize
                    end = 30.dp // padding horize
                ))


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(button) {
                    // The bottom link ties this chain to the layout's height: 15 + 90 + 30 + text
                    // + 80 + button + 20 dp.
                    top.linkTo(title.bottom, 80.dp)
                    start.linkTo(parent.start, 20.dp)
                    end.linkTo(parent.end, 20.dp)
                    bottom.linkTo(parent.bottom, 20.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonContainerColor,
                    contentColor = buttonContainerColor
                ),
                onClick = { ReadCharButtonClick(readCharAction, currentUiState)() }
            ) {
                // contentColor equals the container colour, so a visible label colour has to come
                // from buttonTextStyle.
                Text(
                    text = buttonText,
                    style = buttonTextStyle
                )
            }
        }
    }
}
