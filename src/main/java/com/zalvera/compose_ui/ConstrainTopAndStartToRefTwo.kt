/*
 * Constraint block that aligns an element's top with refTwo's top and places its start 10 dp after
 * refTwo's end.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopAndStartToRefTwo(private val refTwo: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(refTwo.top)
        cs.start.linkTo(refTwo.end, margin = 10.dp)
    }
}
