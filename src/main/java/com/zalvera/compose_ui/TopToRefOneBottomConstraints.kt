/*
 * Places an element horizontally centered in the parent and 20 dp below the bottom of the given
 * reference, stacking it directly under that element.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopToRefOneBottomConstraints(
    private val refOne: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(refOne.bottom, 20.dp)
        }
    }
}
