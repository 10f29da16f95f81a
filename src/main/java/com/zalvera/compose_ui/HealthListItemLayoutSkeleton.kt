/*
 * Draws a fixed 290 by 82 dp clickable row: a full-size background image, a 51 dp icon at the
 * left, a title and a tip-and-date line beside that icon, and a rotated arrow icon. A click sends
 * the full itemInfo and the generic itemParamData to clickAction. Titles longer than seven
 * characters are cut short by getSafeTitleText before display.
 */
package com.zalvera.compose_ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvera.theme.color_5aa
import com.zalvera.theme.color_e45
import com.zalvera.utils.safeClickable

@Composable
fun <T> HealthListItemLayoutSkeleton(
    @DrawableRes itemTopIcon: Int,
    @DrawableRes itemBgRes: Int,
    @DrawableRes itemToRes: Int,
    itemInfo: String,
    itemDate: String,
    itemTip: String,
    itemParamData: T,
    clickAction: (String, T) -> Unit
) {
    val baseModifier = Modifier
        .width(290.dp)
        .height(82.dp)
        .background(Color.Transparent, RoundedCornerShape(15.dp))

    // The lambda is rebuilt only when clickAction, itemInfo or itemParamData change. The callback
    // gets the untruncated itemInfo, not the shortened title on screen.
    val onItemClick = remember(clickAction, itemInfo, itemParamData) {
        { clickAction(itemInfo, itemParamData) }
    }
    val modifier = baseModifier.safeClickable {
        onItemClick()
    }

    ConstraintLayout(modifier = modifier) {
        val (refOne, refTwo, refThree, refFour, refFive) = createRefs()
        // This image is the first child and has no constraints, so it sits at the parent's
        // top-start and the later children draw over it.
        Image(
            painter = painterResource(id = itemBgRes),
            contentDescription = null, modifier = Modifier
                .size(290.dp, 82.dp)
                .constrainAs(refOne) {}
        )
        Image(
            painter = painterResource(id = itemTopIcon),
            contentDescription = null, modifier = Modifier
                .size(51.dp)
                .constrainAs(refTwo) {
                    // Linking both top and bottom centres the icon vertically, leaving (82 - 51) /
                    // 2 = 15.5 dp above and below it.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 10.dp)
                }
        )
        Text(
            // The title sits 10dp after the 51dp icon, its top aligned with the icon's top.
            text = itemInfo.getSafeTitleText(), modifier = Modifier.constrainAs(
                refThree, ConstrainTopAndStartToRefTwo(refTwo)
            ),
            color = color_e45, fontSize = 19.sp,
            fontWeight = FontWeight.W600,
            maxLines = 1
        )
        // Tip and date are joined with no separator. With no maxLines set, this text can wrap.
        Text(
            text = itemTip + itemDate, modifier = Modifier
                .constrainAs(refFour, ConstrainBottomAndStartToRefTwo(refTwo)),
            color = color_e45, fontSize = 14.sp,
            fontWeight = FontWeight.W400
        )
        Icon(
            painter = painterResource(id = itemToRes),
            contentDescription = null, modifier = Modifier
                .rotate(180f)
                .size(30.dp, 16.dp)
                .constrainAs(refFive, ConstrainToParentEdges),
            tint = color_5aa
        )
    }
}

fun String.getSafeTitleText(): String{
    return kotlin.runCatching {
        // A 14-character title such as "Blood pressure" becomes "Blood p...". Titles of seven
        // characters or fewer are returned unchanged.
        if (this.length > 7){
            this.take(7) + "..."
        }else{
            this
        }
    }.getOrElse {
        this
    }
}
