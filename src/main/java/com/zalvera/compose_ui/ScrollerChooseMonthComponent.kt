/*
 * Draws a month-chooser header: a rounded card holding a horizontally scrolling strip of months,
 * followed by a tappable year label with an icon. The caller owns all state. It passes the month
 * list, the target index and the year, and receives taps through the two callbacks. The strip
 * builds its items through scrollerChooseMonthItem, which wraps one ItemContent shared by every
 * item. When the strip is first shown, or when the list or target changes, it jumps to the target
 * month unless that month is among the first eight.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvera.data.ChooseMonthStateData
import com.zalvera.utils.noRippleClickable

@Composable
fun ScrollerChooseMonthComponent(
    targetIndex: Int,
    currentYear: Int,
    yearTextColor: Color,
    changeYearIcon: Int,
    activeColor: Color,
    inActiveColor: Color,
    chooseColor: Color,
    availableMonth: List<ChooseMonthStateData>,
    containerColor: Color = Color.White,
    onItemClickAction: (index: Int) -> Unit,
    onChooseYearClickAction: () -> Unit
) {
    val listState = rememberLazyListState()
    // The effect restarts whenever availableMonth or targetIndex changes, and any scroll still
    // running from the previous keys is cancelled.
    LaunchedEffect(key1 = availableMonth, key2 = targetIndex) {
        // Indices below 8 leave the scroll position as it is. For example, targetIndex 3 does
        // nothing, while 10 scrolls so that item 10 is the first one shown, as far as the list's
        // end allows.
        if (targetIndex < 8) {
            return@LaunchedEffect
        }

        listState.scrollToItem(targetIndex)
    }
    // contentColor equals containerColor, so any content relying on the card's default content
    // color would match the background; the Text below sets its own color.
    val headColors = CardDefaults.cardColors(
        containerColor = containerColor,
        contentColor = containerColor
    )
    val headElevation = CardDefaults.cardElevation(
        defaultElevation = 1.dp
    )
    val headShape = RoundedCornerShape(15.dp)
    Card (
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = headShape,
        colors = headColors,
        elevation = headElevation
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Width is nine 90.dp slots (810.dp) at most; the weight leaves the year button, which
            // sits after this row inside the same Row, the room it needs.
            LazyRow(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .width(90.dp * 9)
                    .height(56.dp),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // itemsIndexed supplies both the index and the month, but the wrapper passes only
                // the index on to ItemContent, which holds the whole list.
                itemsIndexed(availableMonth, itemContent = scrollerChooseMonthItem(
                    availableMonth,
                    chooseColor,
                    onItemClickAction,
                    activeColor,
                    inActiveColor
                ))
            }
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the year text is clickable; the icon next to it has no click handler.
                val yearBtnModifier = Modifier
                    .wrapContentSize()
                    .noRippleClickable({
                        onChooseYearClickAction()
                    })
                // The label is the year followed by 年, so a currentYear of 2024 shows "2024年".
                Text(
                    text = "${currentYear}年",
                    modifier = yearBtnModifier,
                    color = yearTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600)
                )
                Image(
                    painter = painterResource(id = changeYearIcon),
                    modifier = Modifier.size(18.dp),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * itemsIndexed content that runs [ItemContent] for each index.
 */
private fun scrollerChooseMonthItem(
    availableMonth: List<ChooseMonthStateData>,
    chooseColor: Color,
    onItemClickAction: (index: Int) -> Unit,
    activeColor: Color,
    inActiveColor: Color
): @Composable LazyItemScope.(Int, ChooseMonthStateData) -> Unit {
    // This is built once per call, so every item in the strip shares this one instance.
    val itemContent = ItemContent(availableMonth, chooseColor, onItemClickAction, activeColor, inActiveColor)
    // this is the LazyItemScope of the item being composed, and it is passed along explicitly
    // together with the index.
    return { index, _ -> itemContent(this, index) }
}
