/*
 * Builds a load-error screen inside a ConstraintLayout scope: a 210.dp icon, a message of up to
 * two lines and a tappable retry box, all centred horizontally. Each composition clears the scope,
 * creates three refs and constrains the children to them. After the composition is applied, it
 * copies end into start and sends the scope on the channel, for a later measuring stage to
 * consume.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

/**
 * 负责ConstraintLayout内容组合的类
 */
private class HealthLoadErrorConstraintContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<ConstraintLayoutScope>,
  private val start: MutableState<Boolean>,
  private val end: MutableState<Boolean>,
  private val iconRes: Int,
  private val errorMessage: String,
  private val errorTextStyle: TextStyle,
  private val retryButtonWidth: Dp,
  private val retryButtonHeight: Dp,
  private val retryButtonColor: Color,
  private val retryButtonCornerRadius: Dp,
  private val retryAction: () -> Unit,
  private val retryText: String,
  private val retryTextStyle: TextStyle
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // 更新计数器状态，帮助跟踪内容组合
    contentTracker.value = Unit

    // 确保compositionSource被正确设置为Content
    if (compositionSource.value == CompositionSource.Unknown) {
      // Only an Unknown source is replaced, so a source that is already set is kept.
      compositionSource.value = CompositionSource.Content
    }

    // 重置作用域中的引用
    scope.reset()

    // The reset() above clears what the previous composition left in the scope, so the refs
    // created below start over on every recomposition.
    with(scope) {
      // Destructuring takes the first three references from createRefs, one for each child.
      val (iconRef, textRef, buttonRef) = createRefs()

      // 图标
      Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
          .width(210.dp)
          .height(210.dp)
          .constrainAs(iconRef) {
            // With a height of 210.dp, the icon's bottom lands 310.dp below the parent top, so the
            // text starts at 318.dp.
            top.linkTo(parent.top, 100.dp)
            centerHorizontallyTo(parent)
          },
      )

      // 文案
      Text(
        text = errorMessage,
        modifier = Modifier
          .width(178.dp)
          .wrapContentHeight()
          .constrainAs(textRef) {
            // The text hangs 8.dp under the icon's bottom, which itself sits 100.dp below the
            // parent top; both are centred horizontally, as the button is.
            top.linkTo(iconRef.bottom, 8.dp)
            // Text wider than 178.dp wraps, and anything past the second line is cut with an
            // ellipsis.
            centerHorizontallyTo(parent)
          },
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = errorTextStyle
      )

      // 按钮
      Box(
        modifier = Modifier
          .width(retryButtonWidth)
          .height(retryButtonHeight)
          .constrainAs(buttonRef) {
            // The button is tied to the parent bottom, not to the text, so its place depends only
            // on the parent height.
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
          }
          .background(
            color = retryButtonColor,
            shape = RoundedCornerShape(retryButtonCornerRadius)
          )
          .clickable { retryAction() },
        contentAlignment = Alignment.Center
      ) {
        // The 2.dp bottom padding makes the label 2.dp taller inside the centred box, which lifts
        // the glyphs 1.dp above the box centre.
        Text(
          text = retryText,
          modifier = Modifier.padding(bottom = 2.dp),
          textAlign = TextAlign.Center,
          maxLines = 1,
          style = retryTextStyle
        )
      }
    }

    // 内容组合完成后，把作用域交给测量流程
    SideEffect {
      // SideEffect runs only after a composition succeeds, so start takes end's value once the
      // children above are in place.
      start.value = end.value
      // trySend does not suspend, which suits the non-suspending SideEffect block.
      channel.trySend(scope)
    }
  }
}
