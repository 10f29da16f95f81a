/*
 * Constraint block that aligns an element's bottom with refTwo's bottom and places its start 10 dp
 * after refTwo's end.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomAndStartToRefTwo(private val refTwo: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.bottom.linkTo(refTwo.bottom)
        cs.start.linkTo(refTwo.end, margin = 10.dp)
    }
}
