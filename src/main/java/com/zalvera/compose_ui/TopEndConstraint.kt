/*
 * Places an element beside the given reference: 6dp below the reference's top and 10dp after its
 * end. The card uses it to put the label next to its text.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopEndConstraint(
    private val refTwo : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo( refTwo.top,6.dp )
        constrainScope.start.linkTo( refTwo.end,10.dp )
    }

}
