/*
 * Constraint block that centers an element vertically in its parent and keeps its end 10 dp inside
 * the parent's end.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.bottom.linkTo(cs.parent.bottom)
        cs.top.linkTo(cs.parent.top)
        cs.end.linkTo(cs.parent.end, 10.dp)
    }
}
