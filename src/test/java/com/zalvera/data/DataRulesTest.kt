package com.zalvera.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class DataRulesTest {
    @Test
    fun parseHexColorTakesSixOrEightDigitsAndClampsTheOpacity() {
        assertEquals(Color(0xFF1A6AFF), parseHexColor("#1A6AFF", 100))
        // The alpha byte of an 8-digit hex is ignored: opacity alone sets it.
        assertEquals(Color(0xFF1A6AFF), parseHexColor("801A6AFF", 100))
        assertEquals(Color(0xFF6974FF), parseHexColor("ABC", 100))
        assertEquals(127 / 255f, parseHexColor("1A6AFF", 50).alpha, 0.001f)
        assertEquals(1f, parseHexColor("1A6AFF", 150).alpha, 0f)
        assertEquals(0f, parseHexColor("1A6AFF", -10).alpha, 0f)
        assertEquals(0.8f, GradientStop(80, "00B576").position, 0f)
        assertEquals(Color(0x8000B576).red, GradientStop(80, "00B576", 50).color.red, 0f)
    }

    @Test
    fun indicatorStaysInsideTheBar() {
        assertEquals(10.dp, indicatorCenterXFor(510.dp, -1f, 20.dp))
        assertEquals(255.dp, indicatorCenterXFor(510.dp, 0.5f, 20.dp))
        assertEquals(500.dp, indicatorCenterXFor(510.dp, 2f, 20.dp))
        assertEquals(490.dp, indicatorOffsetFor(510.dp, 2f, 20.dp))
        // A bar narrower than the icon leaves no track: the icon stays at the start.
        assertEquals(0.dp, indicatorOffsetFor(10.dp, 1f, 20.dp))
    }
}
