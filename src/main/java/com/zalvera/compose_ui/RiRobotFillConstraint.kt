/*
 * Stretches an element across its parent's full width and centers it vertically, as one stateless
 * object usable wherever a ConstrainScope lambda is expected.
 */
package com.zalvera.compose_ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object RiRobotFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)

        // Without fillToConstraints the width stays wrap-content, and the start and end links
        // would only center it horizontally.
        constrainScope.width = Dimension.fillToConstraints
    }
}
