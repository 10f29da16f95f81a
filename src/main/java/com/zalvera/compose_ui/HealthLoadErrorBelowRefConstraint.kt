/*
 * Constraint lambda for a ConstraintLayout child: centred horizontally in the parent and placed
 * beneath the reference passed in.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HealthLoadErrorBelowRefConstraint(
    private val refOne: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            // The top edge sits 5 dp below refOne's bottom.
            top.linkTo(refOne.bottom, 5.dp)
            end.linkTo(parent.end)
        }
    }
}
