/*
 * Draws one month cell of a lazy list from the entry at a given index, read as
 * ChooseMonthStateData. The month's selection and MonthType decide the background, the label
 * colour and whether an availability dot appears below the label. Tapping the cell sends the index
 * back through onItemClickAction, with no ripple. The class keeps no state of its own and reads
 * items again on each call.
 */
package com.zalvera.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvera.data.ChooseMonthStateData
import com.zalvera.data.MonthType
import com.zalvera.utils.noRippleClickable

/**
 * activeColor serves both the highlighted label and the availability dot, inActiveColor serves the
 * other labels, and chooseColor is used only for the selection background.
 */
class ItemContent(
    private val items:List<Any?>,
    private val chooseColor:Color,
    private val onItemClickAction:(Int)->Unit,
    private val activeColor:Color,
    private val inActiveColor:Color
) {
    /**
     * index must lie within items and that entry must be a ChooseMonthStateData, or the lookup or
     * the cast throws.
     */
    @Composable
    operator fun invoke(itemScope:LazyItemScope,index:Int){
        val monthState = items[index] as ChooseMonthStateData
        val bgColor = if (monthState.lsSelect) {
            // A selected month shows chooseColor at alpha 0.44, and an unselected one paints
            // nothing behind its label.
            chooseColor.copy(alpha = 0.44f)
        }else{
            Color.Transparent
        }
        // Padding comes before background and click, so the highlight and the tap area are 70dp
        // wide (90 minus 10 on each side) inside a 90dp cell.
        Column(
            modifier = Modifier
                .width(90.dp)
                .height(36.dp)
                .padding(horizontal = 10.dp)
                .background(
                    color = bgColor,
                    RoundedCornerShape(5.dp)
                )
                .noRippleClickable {
                    // Passes the list index to the click callback.
                    onItemClickAction(index)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label appends 月 to the month, so month 3 shows "3月". It takes activeColor for
            // current, available_current or selected months, and inActiveColor otherwise.
            Text(
                text = "${monthState.month}月",
                modifier = Modifier.width(90.dp),
                color = if (monthState.type == MonthType.current || monthState.lsSelect || monthState.type == MonthType.available_current) {
                    activeColor
                } else {
                    inActiveColor
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.size(3.dp))
            // The dot shows for available and available_current but not for current alone. Its
            // 1.5dp corners on a 3dp box make it round.
            if (monthState.type == MonthType.available || monthState.type == MonthType.available_current) {
                Box(
                    modifier = Modifier
                        .size(3.dp)
                        .background(
                            color = activeColor,
                            shape = RoundedCornerShape(1.5.dp)
                        )
                )
            }
        }
    }
}
