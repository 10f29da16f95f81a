package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the item 10dp after refTwo's end, with its top 6dp below refTwo's top.
 */
class TopEndConstraint constructor(
    private val refTwo : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo( refTwo.top,6.dp )
        p1.start.linkTo( refTwo.end,10.dp )
    }

}
