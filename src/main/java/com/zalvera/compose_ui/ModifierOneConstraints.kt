/*
 * Places a composable beside refOne, with its start 10dp past refOne's end and its top 5dp below
 * refOne's top.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ModifierOneConstraints(
    private val refOne: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(refOne.top, margin = 5.dp)
        // With no bottom or end link, the element keeps its own measured size.
        constrainScope.start.linkTo(refOne.end, margin = 10.dp)
    }
}
