package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Stretches the item between parent top and bottom with a 15dp inset on top, bottom and start.
 */
object FillHeightConstraint : (ConstrainScope) -> Unit{
    override operator fun invoke(p1 :ConstrainScope) {
        // fillToConstraints makes the height follow the top and bottom links instead of the
        // content.
        p1.height = Dimension.fillToConstraints
        p1.start.linkTo( p1.parent.start,15.dp )
        p1.top.linkTo( p1.parent.top, 15.dp )
        p1.bottom.linkTo( p1.parent.bottom, 15.dp )
    }

}
