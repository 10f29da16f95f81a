/*
 * Builds a user card inside a ConstraintLayout scope: an image that fills the card height on the
 * start side, a one-line text, a colored label beside that text, and, only when isCheck is set, a
 * check icon in the top end corner. Each composition updates contentTracker, moves
 * compositionSource from Unknown to Content, resets the scope and creates four references again.
 * After the composition is applied, a SideEffect copies the scope's container into a
 * RawConstraintSet. The first copy fills both start and end, and every later copy is sent through
 * the channel.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ExchangeUserCardContent(
    private val contentTracker : MutableState<Unit>,
    private val compositionSource : Ref<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val channel : Channel<RawConstraintSet>,
    private val start : MutableState<RawConstraintSet?>,
    private val end : MutableState<RawConstraintSet?>,
    private val itemImg : Int,
    private val textInfo:String,
    private val textInfoStyle:TextStyle,
    private val labelColor:Color,
    private val labelInfo:String,
    private val labelInfoStyle:TextStyle,
    private val isCheck:Boolean,
    private val checkImg:Int
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed, and any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope){
            // Reset clears the previous pass's references and constraints so that createRefs
            // returns four new references with no old links carried over.
            reset()
            val (refOne,refTwo,refThree,refFour) = createRefs()
            val painter = painterResource(itemImg)
            // Keyed on refOne so the same lambda is reused while the reference is unchanged. It
            // puts the text 1dp after the image's end and centers it vertically on the image.
            val toEndVCenterConstraint = remember ( refOne ) {
                object :(ConstrainScope) -> Unit {
                    override fun invoke( constrainScope :ConstrainScope) {
                        constrainScope.start.linkTo( refOne.end,1.dp )
                        constrainScope.centerVerticallyTo( refOne )
                    }

                }
            }
            val topEndConstraint = remember (refTwo){
                TopEndConstraint(refTwo)
            }
            Image(modifier =Modifier.constrainAs(refOne) {
                FillHeightConstraint(this)
            },painter = painter, contentDescription = "" )
            // Both modifiers target refTwo, but only one is applied. For example, "Alexander" (9
            // characters, more than 6) gets the 120dp width under the image, and "Ann" (3
            // characters) wraps beside it.
            val wrapTextModifier = Modifier.wrapContentWidth().constrainAs(refTwo, toEndVCenterConstraint)
            val fixedWidthTextModifier = Modifier.width(120.dp).constrainAs(refTwo) {
                this.start.linkTo(
                    refOne.start,0.dp
                )
                this.top.linkTo( refOne.bottom,10.dp )
            }
            // Long texts get a fixed width so the ellipsis can kick in
            Text(modifier = if(textInfo.length > 6) fixedWidthTextModifier else wrapTextModifier, text = textInfo, style = textInfoStyle, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // The label sits 6dp below the text's top and 10dp after the text's end, so it moves
            // with whichever text placement was chosen.
            Text(modifier = Modifier.background(labelColor , RoundedCornerShape(4.dp)).padding(horizontal = 5.dp, vertical = 2.dp).constrainAs(refThree, topEndConstraint), text = labelInfo,style = labelInfoStyle)
            // When isCheck is false, refFour is created but never constrained or used.
            if(isCheck){
                val checkPainter = painterResource(checkImg)
                Image(modifier =Modifier.size(30.dp).constrainAs(refFour) {
                    top.linkTo( parent.top,3.dp )
                    end.linkTo( parent.end,7.dp )
                },painter = checkPainter, contentDescription = "" )
            }
            // Seed start/end on first pass, afterwards publish new constraint sets through the channel
            SideEffect(remember(scope, channel) {
                {
                    // The container is cloned so that the next reset and rebuild do not change a
                    // set that has already been published.
                    val constraintSet = RawConstraintSet(scope.containerObject.clone())
                    // If either side is null, both get the same set and nothing is sent, so the
                    // first pass has no transition.
                    if (start.value == null || end.value == null) {
                        start.value = constraintSet
                        end.value = start.value
                    } else {
                        // trySend does not suspend. If the channel is full or closed, this set is
                        // dropped.
                        channel.trySend(constraintSet)
                    }
                }
            })
        }

    }

}
