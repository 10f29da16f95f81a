/*
 * Constraint block that centers an element horizontally on refOne by linking its start and end to
 * refOne's edges, and keeps its bottom 20 dp above the parent's bottom.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTextToIcon(
    private val refOne: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(refOne.start)
        cs.end.linkTo(refOne.end)
        cs.bottom.linkTo(cs.parent.bottom, margin = 20.dp)
    }
}
