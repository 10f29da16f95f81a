/*
 * Draws a full-size load-error screen as a stateless composable, driven only by its parameters. An
 * optional cropped background image sits at the bottom of a Box, and a ConstraintLayout on top
 * places a fixed-size icon, the error message and a rounded retry button. Tapping the button calls
 * retryAction; nothing else is reported back to the caller.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvera.theme.RetryComposeStyle
import com.zalvera.utils.noRippleClickable

/**
 * 加载错误组件
 * @param errorMessage 错误提示语
 * @param errorTextStyle 错误提示语文本样式
 * @param retryText 重新加载按钮文字
 * @param retryTextStyle 重新加载按钮文字样式
 * @param retryButtonColor 重新加载按钮背景颜色
 * @param retryAction 重新加载按钮点击事件回调
 */
@Composable
fun HealthLoadErrorComponent(
    errorMessage: String,//错误描述文字
    errorTextStyle: TextStyle = RetryComposeStyle.retryTitleTextStyle,//提示文字样式
    retryTextStyle: TextStyle = RetryComposeStyle.retryButtonTextStyle,//重试文字样式
    retryText: String = "重新加载",//重试文字
    retryButtonWidth: Dp = 210.dp,
    retryButtonHeight: Dp = 45.dp,
    retryButtonColor: Color,
    retryButtonCornerRadius: Dp = 32.dp,
    @DrawableRes bgRes: Int = 0,
    @DrawableRes iconRes: Int,
    retryAction: () -> Unit = {}
) {
    // The outer Box fills all the space it is given and centres its children, and
    // noRippleClickable is applied to it with no argument.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(), contentAlignment = Alignment.Center
    ) {
        // Zero is the default and is never a valid Android resource id, so it means no background
        // and painterResource is only called with a real id; unlike bgRes, iconRes has no default
        // and is not checked.
        if (bgRes != 0) {
            Image(
                painter = painterResource(id = bgRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The icon sits 50dp under the top, the message 5dp under the icon and the button 30dp
        // above the bottom, all centred horizontally.
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Each of the three references must be bound by exactly one constrainAs call, and the
            // message's constraint takes refOne so its position follows the icon.
            val (refOne, refTwo, refThree) = createRefs()
            // The icon is always 210 by 210 dp, whatever size the retry button is given.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(210.dp)
                    .height(210.dp)
                    .constrainAs(refOne, HealthLoadErrorTopConstraint))
            // A long message wraps at the 178dp width to at most 2 lines, then is ellipsized.
            Text(
                text = errorMessage,
                modifier = Modifier
                    .width(178.dp)
                    .wrapContentHeight()
                    .constrainAs(refTwo, HealthLoadErrorBelowRefConstraint(refOne)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = errorTextStyle
            )
            // Size is set before background and clickable, so the coloured shape and tap area
            // match the button, 210 by 45 dp by default; the 32dp radius exceeds half the 45dp
            // height, and Compose clamps it to 22.5dp, giving fully rounded ends.
            Box(
                modifier = Modifier
                    .width(retryButtonWidth)
                    .height(retryButtonHeight)
                    .constrainAs(refThree, HealthLoadErrorBottomConstraint)
                    .background(retryButtonColor, RoundedCornerShape(retryButtonCornerRadius))
                    .clickable {
                        // Called once per tap; with the default empty lambda a tap does nothing.
                        retryAction()
                    }, contentAlignment = Alignment.Center
            ) {
                // The 2dp bottom padding makes the centred element 2dp taller, so the label sits
                // 1dp above the button's centre; a label too long for one line is clipped rather
                // than wrapped.
                Text(
                    text = retryText,
                    modifier = Modifier.padding(bottom = 2.dp),
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                    style = retryTextStyle
                )
            }
        }
    }
}
