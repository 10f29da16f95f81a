/*
 * Draws a selectable card of fixed 78 dp height whose background switches between two colors by
 * isCheck. An image sits at the start, a one-line text beside it and a colored label below that
 * text. A check image appears at the top end only while checked. Tapping anywhere on the card
 * calls clickAction with two empty strings and zero.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun ExchangeUserCard(
    @DrawableRes itemImg: Int,
    @DrawableRes checkImg: Int,
    checkColor: Color,
    unCheckColor: Color,
    textInfo: String,
    textInfoStyle: TextStyle,
    modifier: Modifier = Modifier,
    labelInfo: String,
    itemWidth: Dp,
    labelColor: Color,
    labelInfoStyle: TextStyle,
    isCheck: Boolean,
    clickAction: (String, String, Int) -> Unit
) {
    // Keyed on clickAction, so recompositions reuse the same lambda until a different clickAction
    // is passed in.
    val clickLambda = remember(clickAction) {
        { clickAction("", "", 0) }
    }

    // clickable comes before background, so the tap area covers the whole sized card, including
    // its rounded corners.
    val modifierRoot = modifier
        .width(itemWidth)
        .height(78.dp)
        .clickable(onClick = clickLambda)
        .background(
            if (isCheck) checkColor else unCheckColor,
            RoundedCornerShape(10.dp)
        )


    ConstraintLayout(modifier = modifierRoot) {
        val (img, text, label, check) = createRefs()
        // Linking both top and bottom to the parent centers the image vertically at the card's
        // start.
        Image(
            painter = painterResource(id = itemImg), contentDescription = "", modifier = Modifier
                .constrainAs(img) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        // Both text modifiers constrain the same text reference, and only one is applied: "Wallet"
        // has 6 characters and wraps its content, while "Savings" has 7 and gets the 120 dp width.
        val wrapTextModifier = Modifier
            .wrapContentWidth()
            .constrainAs(text) {
                start.linkTo(img.end)
                top.linkTo(img.top)
            }
        val fixedWidthTextModifier = Modifier
            .width(120.dp)
            .constrainAs(text) {
                start.linkTo(img.end)
                top.linkTo(img.top)
            }
        // Longer texts get a fixed width so they are cut off with an ellipsis
        Text(
            text = textInfo,
            modifier = if (textInfo.length > 6) fixedWidthTextModifier else wrapTextModifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textInfoStyle
        )
        // background is applied before padding, so the label color also fills the 5 dp by 2 dp
        // padding around the text.
        val labelModifier = Modifier
            .background(labelColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp, vertical = 2.dp)
            .constrainAs(label) {
                start.linkTo(text.start)
                top.linkTo(text.bottom)
            }
        Text(
            text = labelInfo,
            modifier = labelModifier,
            style = labelInfoStyle,
        )
        // The check reference from createRefs is only constrained and drawn while isCheck is true.
        if (isCheck) {
            val checkModifier = Modifier
                .size(30.dp)
                .constrainAs(check) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
            Image(
                painter = painterResource(id = checkImg),
                contentDescription = "",
                modifier = checkModifier
            )
        }
    }
}
