/*
 * Reusable constraint block for the card image. It pins the image 15dp from the parent's start,
 * top and bottom, so it stretches to the parent height minus 30dp.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillHeightConstraint : (ConstrainScope) -> Unit{
    override operator fun invoke(constrainScope :ConstrainScope) {
        // Without fillToConstraints, linking both the top and the bottom would center the image
        // vertically instead of stretching it.
        constrainScope.height = Dimension.fillToConstraints
        constrainScope.start.linkTo( constrainScope.parent.start,15.dp )
        constrainScope.top.linkTo( constrainScope.parent.top, 15.dp )
        constrainScope.bottom.linkTo( constrainScope.parent.bottom, 15.dp )
    }

}
