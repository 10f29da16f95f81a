/*
 * Pins an element to its parent's end edge, inset by endPadding, and can be passed wherever a
 * ConstrainScope lambda is expected.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class RiRobotEndConstraint(
    private val endPadding: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            constrainScope.parent.end,
            margin = endPadding,
        )

        // Linking both top and bottom to the parent centers the element vertically.
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
