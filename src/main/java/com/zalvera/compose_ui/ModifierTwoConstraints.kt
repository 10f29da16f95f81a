/*
 * Applies the same placement as ModifierOneConstraints: start 10dp past refOne's end, top 5dp
 * below refOne's top, and no bottom or end link, so the element keeps its own measured size.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ModifierTwoConstraints(
    private val refOne: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(refOne.top, margin = 5.dp)
        constrainScope.start.linkTo(refOne.end, margin = 10.dp)
    }
}
