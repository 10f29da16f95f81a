/*
 * Layout and interaction tests for the health dialog, list item, load error and load empty views,
 * the title bar and the month scroller. Positions are read from unmerged semantics nodes and
 * compared, within 1dp, to dp values worked out by hand from the components' sizes. Interactions
 * are checked by counting callbacks and reading state. The screen is 320dp wide unless a test sets
 * qualifiers.
 */
package com.zalvera.compose_ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvera.data.ChooseMonthStateData
import com.zalvera.data.MonthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * useUnmergedTree finds the text's own node even when a clickable parent merges its semantics,
     * so the bounds returned belong to the text itself.
     */
    private fun bounds(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getUnclippedBoundsInRoot()

    /**
     * The 1dp tolerance absorbs rounding from snapping dp values to whole pixels.
     */
    private fun assertDp(expected: Dp, actual: Dp) = assertEquals(expected.value, actual.value, 1f)

    @Test
    fun healthCenterDialogClosesAndItsButtonClearsTheStateBeforeTheAction() {
        val state = mutableStateOf(true)
        var dismissed = 0
        var stateSeenByAction: Boolean? = null
        rule.setContent {
            HealthCenterWithIconDialogConstraintLayout(
                modifier = Modifier.testTag("dialog").width(300.dp), titleIcon = android.R.drawable.ic_dialog_info, closeIcon = android.R.drawable.ic_menu_close_clear_cancel,
                onDismissRequest = { dismissed++ }, closeIconColor = Color.Gray, desc = "说明", textStyle = TextStyle(),
                buttonContainerColor = Color.Blue, readCharAction = { stateSeenByAction = state.value },
                currentUiState = state, buttonText = "我知道了", buttonTextStyle = TextStyle(color = Color.White)
            )
        }
        // The caller's modifier reaches the layout.
        assertDp(300.dp, rule.onNodeWithTag("dialog").getUnclippedBoundsInRoot().width)
        // Both images have an empty description, but only the close icon is clickable, so this
        // matcher picks it.
        rule.onNode(hasContentDescription("") and hasClickAction()).performClick()
        assertEquals(1, dismissed)
        // Closing the dialog does not run the button action.
        assertEquals(null, stateSeenByAction)
        rule.onNodeWithText("我知道了").performClick()
        // The action sees false, because the button clears the state before it calls the action.
        assertEquals(false, stateSeenByAction)
        assertEquals(false, state.value)
    }

    @Test
    fun healthListItemClicksOncePerIntervalAndCutsTheTitle() {
        val clicks = mutableListOf<Pair<String, Int>>()
        rule.setContent {
            HealthListItemLayoutSkeleton(
                itemTopIcon = android.R.drawable.ic_dialog_info, itemBgRes = android.R.drawable.ic_menu_gallery,
                itemToRes = android.R.drawable.ic_media_previous, itemInfo = "Blood pressure", itemDate = "12-18",
                itemTip = "最近 ", itemParamData = 7, clickAction = { info, data -> clicks += info to data }
            )
        }
        // The title is cut to seven characters followed by "...".
        rule.onNodeWithText("Blood p...", useUnmergedTree = true).assertIsDisplayed()
        // The 51 dp icon is centred in the 82 dp item, 10 dp in; the title sits on its top and the
        // tip on its bottom, 10 dp after it.
        val title = bounds("Blood p...")
        val tip = bounds("最近 12-18")
        // 10dp inset + 51dp icon + 10dp gap = 71dp.
        assertDp(71.dp, title.left)
        // (82 - 51) / 2 = 15.5dp is the icon's top, so its bottom is 15.5 + 51 = 66.5dp.
        assertDp(15.5.dp, title.top)
        assertDp(66.5.dp, tip.bottom)
        assertTrue("title $title, tip $tip", title.bottom <= tip.top)

        val item = rule.onNode(hasClickAction())
        item.performClick()
        // The second click comes right after the first, so only one click is recorded.
        item.performClick()
        assertEquals(listOf("Blood pressure" to 7), clicks)
        // Advancing the main looper 600ms also moves Robolectric's clock past the throttle window,
        // so the next click is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        item.performClick()
        assertEquals(2, clicks.size)
    }

    @Test
    fun healthLoadErrorShowsIconMessageAndRetryApart() {
        var retries = 0
        rule.setContent {
            HealthLoadErrorComponent(
                errorMessage = "加载失败，请检查网络后重试", retryButtonColor = Color.Blue,
                iconRes = android.R.drawable.ic_dialog_alert, retryAction = { retries++ }
            )
        }
        val messageNode = rule.onNodeWithText("加载失败，请检查网络后重试", useUnmergedTree = true).assertIsDisplayed()
        rule.onNodeWithText("重新加载", useUnmergedTree = true).assertIsDisplayed().performClick()
        assertEquals(1, retries)
        // The 210 dp icon starts 50 dp down; the message hangs 5 dp under it, centred, wrapped to
        // two lines, the button below that.
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the text's layout, which gives the line count
        // and the line bottoms.
        messageNode.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val layout = layouts.single()
        assertEquals(2, layout.lineCount)
        val message = messageNode.getUnclippedBoundsInRoot()
        // The node is exactly as tall as its two lines: the second line's bottom in pixels,
        // divided by density.
        assertDp((layout.getLineBottom(1) / rule.density.density).dp, message.height)
        // 50 + 210 + 5 = 265dp.
        assertDp(265.dp, message.top)
        // The message is centred on the 320dp screen, so its midpoint is at 160dp.
        assertDp(160.dp, (message.left + message.right) / 2)
        assertTrue(bounds("重新加载").top > message.bottom)
    }

    @Test
    fun healthLoadEmptyShowsTheIconWithTheTipUnderIt() {
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            Box(Modifier.size(300.dp)) {
                HealthLoadEmpty(150.dp, android.R.drawable.ic_dialog_info, "暂无数据", TextStyle(), Modifier.fillMaxSize())
            }
        }
        rule.onNodeWithText("暂无数据").assertIsDisplayed()
        // The 150 x 120 dp icon is centred (90..210 dp down); the tip ends 20 dp above the bottom.
        val tip = bounds("暂无数据")
        // 300 - 20 = 280dp.
        assertDp(280.dp, tip.bottom)
        // (300 - 120) / 2 = 90, so the icon spans 90..210dp and the tip starts at or below its
        // bottom.
        assertTrue("tip $tip", tip.top >= 210.dp)
        rule.waitForIdle()
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val density = rule.density.density
        // Samples the centre column at 150dp over the icon's 120 rows; a non-zero pixel is
        // anything other than fully transparent black.
        val iconPixels = (0 until 120).count { drawn.getPixel((150 * density).toInt(), ((90 + it) * density).toInt()) != 0 }
        assertTrue("icon pixels $iconPixels", iconPixels > 20)
    }

    @Test
    fun riRobotTitleBarPlacesBackContentAndOptionalAction() {
        var showAction by mutableStateOf(true)
        rule.setContent {
            Box(Modifier.size(300.dp, 48.dp)) {
                RiRobotTitleBar(15f, 12f, showAction, { Text("返回") }, { Text("标题") }, { Text("更多") }, Modifier.fillMaxSize())
            }
        }
        // startPadding 15 puts the back text 15dp in, and endPadding 12 ends the action at 300 -
        // 12 = 288dp.
        assertDp(15.dp, bounds("返回").left)
        assertDp(288.dp, bounds("更多").right)
        val title = bounds("标题")
        // The content is centred in the 300dp bar.
        assertDp(150.dp, (title.left + title.right) / 2)
        showAction = false
        // Turning showAction off removes the action node, while the back and title texts stay.
        rule.onNodeWithText("更多").assertDoesNotExist()
        rule.onNodeWithText("返回").assertIsDisplayed()
        rule.onNodeWithText("标题").assertIsDisplayed()
    }

    /**
     * The 1000dp-wide screen set for this test leaves room for many months in the row.
     */
    @Test
    @Config(qualifiers = "w1000dp-h400dp")
    fun scrollerChooseMonthReportsMonthsAndYearAndScrollsToLateTargets() {
        var picked = 0
        var yearClicks = 0
        var target by mutableStateOf(5)
        // Twenty entries with month numbers 1 to 20, of which only the third is chosen.
        val months = (1..20).map { ChooseMonthStateData(it, MonthType.available, it == 3) }
        rule.setContent {
            ScrollerChooseMonthComponent(
                targetIndex = target, currentYear = 2026, yearTextColor = Color.Black,
                changeYearIcon = android.R.drawable.arrow_down_float, activeColor = Color.Blue, inActiveColor = Color.Gray,
                chooseColor = Color.Cyan, availableMonth = months, onItemClickAction = { picked = it },
                onChooseYearClickAction = { yearClicks++ }
            )
        }
        rule.onNodeWithText("2月").performClick()
        // Tapping "2月", the entry at index 1, reports 1.
        assertEquals(1, picked)
        rule.onNodeWithText("2026年").performClick()
        assertEquals(1, yearClicks)
        assertDp(10.dp, bounds("1月").left)
        // A later change of target scrolls the row so that index 10, "11月", sits 10dp in and "1月"
        // leaves the tree.
        target = 10
        rule.waitForIdle()
        assertDp(10.dp, bounds("11月").left)
        rule.onNodeWithText("1月").assertDoesNotExist()
    }

    @Test
    fun scrollerChooseMonthLeavesTheYearButtonRoomOnAPhone() {
        var yearClicks = 0
        rule.setContent {
            ScrollerChooseMonthComponent(
                targetIndex = 0, currentYear = 2026, yearTextColor = Color.Black,
                changeYearIcon = android.R.drawable.arrow_down_float, activeColor = Color.Blue, inActiveColor = Color.Gray,
                chooseColor = Color.Cyan, availableMonth = (1..12).map { ChooseMonthStateData(it, MonthType.available, false) },
                onItemClickAction = {}, onChooseYearClickAction = { yearClicks++ }
            )
        }
        // Robolectric's screen is 320 dp wide: the month row gives up the room the year button needs.
        rule.onNodeWithText("2026年").assertIsDisplayed().performClick()
        assertEquals(1, yearClicks)
        // The year button must end within the 320dp screen.
        assertTrue(bounds("2026年").right <= 320.dp)
    }
}
