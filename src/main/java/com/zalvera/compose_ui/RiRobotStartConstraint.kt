/*
 * Pins an element to its parent's start edge, inset by startPadding, and centers it vertically,
 * mirroring the end constraint.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class RiRobotStartConstraint(private val startPadding: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            constrainScope.parent.start,
            margin = startPadding,
        )
        // Horizontal position comes only from the start link, while top and bottom give vertical
        // centering.
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
