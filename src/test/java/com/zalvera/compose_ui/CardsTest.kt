/*
 * Checks the cards, gradient bars, indicator and toast helper, both through semantics and through
 * drawn pixels. show records the hosting View, and drawn renders it into a bitmap using native
 * graphics. countPixels turns dp ranges into pixel ranges and counts the pixels that pass a colour
 * test. Expected values are worked out by hand from the components' dp sizes.
 */
package com.zalvera.compose_ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.Gravity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvera.data.getDefaultGradientStops
import com.zalvera.data.indicatorCenterXFor
import com.zalvera.data.uricAcidConfig
import com.zalvera.utils.showToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Set by show, so drawn and countPixels need show to have run first; otherwise this lateinit
     * access throws.
     */
    private lateinit var view: View

    private fun show(content: @Composable () -> Unit) = rule.setContent {
        view = LocalView.current
        content()
    }

    /** The shown content drawn into a bitmap, as the window draws it. */
    private fun drawn(): Bitmap {
        // Waiting for idle lets pending composition and layout finish, so the bitmap shows the
        // current frame.
        rule.waitForIdle()
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun Bitmap.color(x: Int, y: Int) = Color(getPixel(x, y))

    /** Pixels of the drawn content in [xRange] x [yRange] (dp) that [match]. */
    private fun countPixels(xRange: IntRange, yRange: IntRange, match: (Color) -> Boolean): Int {
        val pixels = drawn()
        val density = rule.density.density
        var count = 0
        for (x in (xRange.first * density).toInt() until (xRange.last * density).toInt())
            for (y in (yRange.first * density).toInt() until (yRange.last * density).toInt())
                if (match(pixels.color(x, y))) count++
        return count
    }

    @Test
    fun squareLoadingCardShowsItsTextAndSpinner() {
        show { SquareLoadingCard("加载中", Modifier.testTag("card")) }
        rule.onNodeWithText("加载中").assertIsDisplayed()
        rule.onNodeWithTag("card").assertWidthIsEqualTo(272.dp).assertHeightIsEqualTo(173.dp)
        // The 76 dp spinner sits 29 dp above the text, centred in the card.
        val spinnerBottom = rule.onNodeWithText("加载中").getUnclippedBoundsInRoot().top.value.toInt() - 29
        // 98..174 is the 76dp spinner centred in the 272dp card, since (272 - 76) / 2 = 98.
        // Near-white pixels in that area mark the spinner.
        val light = countPixels(98..174, spinnerBottom - 76..spinnerBottom) { it.red > 0.85f && it.green > 0.85f && it.blue > 0.85f }
        assertTrue("spinner pixels: $light", light > 100)
    }

    @Test
    fun exchangeUserCardClicksShowsCheckAndCutsLongText() {
        var clicked: Triple<String, String, Int>? = null
        var isCheck by mutableStateOf(true)
        var text by mutableStateOf("一二三四五六七八九十")
        rule.setContent {
            ExchangeUserCard(
                itemImg = android.R.drawable.ic_menu_camera, checkImg = android.R.drawable.checkbox_on_background,
                checkColor = Color.Yellow, unCheckColor = Color.LightGray, textInfo = text,
                textInfoStyle = TextStyle(), labelInfo = "标签", itemWidth = 300.dp, labelColor = Color.Cyan,
                labelInfoStyle = TextStyle(), isCheck = isCheck, clickAction = { a, b, c -> clicked = Triple(a, b, c) }
            )
        }
        // On click, the card reports empty strings and 0 rather than its text and label.
        rule.onNode(hasClickAction()).performClick()
        assertEquals(Triple("", "", 0), clicked)
        // While checked, two images with an empty description are in the unmerged tree; after
        // unchecking, only one remains.
        rule.onAllNodesWithContentDescription("", useUnmergedTree = true).assertCountEquals(2)
        // The ten-character text is cut to a width of 120dp, while six characters fit in less than
        // that.
        rule.onNodeWithText(text, useUnmergedTree = true).assertWidthIsEqualTo(120.dp)

        // Both values are snapshot state, so these writes recompose the card before the next
        // assertion.
        isCheck = false
        text = "六个字的名字"
        rule.onAllNodesWithContentDescription("", useUnmergedTree = true).assertCountEquals(1)
        val width = rule.onNodeWithText(text, useUnmergedTree = true).getUnclippedBoundsInRoot().width
        assertTrue("width $width", width < 120.dp)
    }

    @Test
    fun gradientBarsDrawTheirStopsFromLeftToRight() {
        show {
            Box {
                GradientRangeBar(getDefaultGradientStops(), Modifier.width(200.dp))
                LinearGradientPreviewBar(getDefaultGradientStops(), Modifier.width(200.dp))
            }
        }
        // GradientRangeBar's bottom line is at full colour; the preview bar covers its top 12 dp.
        val blue: (Color) -> Boolean = { it.blue > it.red + 0.3f }
        val red: (Color) -> Boolean = { it.red > it.blue + 0.3f }
        assertTrue(countPixels(0..4, 16..17, blue) > 0 && countPixels(196..200, 16..17, red) > 0)
        assertTrue(countPixels(0..4, 4..8, blue) > 0 && countPixels(196..200, 4..8, red) > 0)
    }

    @Test
    fun gradientRangeBarRefusesAnEmptyStopList() {
        assertThrows(IllegalArgumentException::class.java) {
            // Here setContent on its own must throw.
            rule.setContent { GradientRangeBar(emptyList()) }
        }
    }

    @Test
    fun linearGradientPreviewBarRefusesAnEmptyStopList() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            show { LinearGradientPreviewBar(emptyList(), Modifier.width(200.dp)) }
            // drawn() sits inside assertThrows, so an exception raised while drawing is caught as
            // well, not only one raised during composition.
            drawn()
        }
        assertEquals("stops 不能为空", error.message)
    }

    @Test
    fun healthMetricCardShowsTheLabelsAndTheIndicatorAtItsFraction() {
        show { Box(Modifier.width(320.dp)) { HealthMetricCard(uricAcidConfig().copy(indicatorFraction = 0.25f)) } }
        listOf("偏低", "正常", "偏高", "异常", "紧急").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        val pixels = drawn()
        // Strongly red pixels in pixel row 1 are taken as the indicator, and their mean x is its
        // centre.
        val indicator = (0 until pixels.width).filter {
            val c = pixels.color(it, 1)
            c.red > 0.9f && c.green < 0.5f && c.blue < 0.5f
        }
        // With a 10dp indicator, the centre is 5 + (320 - 10) x 0.25 = 82.5dp, compared in pixels
        // within 2.
        val centre = with(rule.density) { indicatorCenterXFor(320.dp, 0.25f, 10.dp).toPx() }
        assertTrue("indicator at $indicator, centre $centre", abs(indicator.average() - centre) < 2)
    }

    @Test
    fun primaryBrushIndicatorKeepsItsSizeInASmallerParent() {
        show { Box(Modifier.padding(20.dp).size(10.dp)) { PrimaryBrushIndicator(brush = SolidColor(Color.Red)) } }
        val red: (Color) -> Boolean = { it.red > 0.9f && it.green < 0.1f }
        // Inside the 10 dp parent at (20, 20) dp, the 24 x 4 dp bar spans 13..37 dp across, 20..24 dp down.
        val density = rule.density.density
        // A 1dp band spans density rows, so dividing the count by density leaves the red width in
        // pixels. At density 2, for example, 2 rows x 48 px / 2 = 48 = 24 x 2.
        assertEquals(24 * density, countPixels(0..50, 21..22, red) / density, 1.5f)
        // The same calculation on a 1dp column gives the bar's height in pixels.
        assertEquals(4 * density, countPixels(25..26, 0..50, red) / density, 1.5f)
    }

    @Test
    fun showToastShowsTheMessageWithTheGravity() {
        ApplicationProvider.getApplicationContext<Context>().showToast("已保存", Gravity.TOP)
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().gravity)
    }
}
