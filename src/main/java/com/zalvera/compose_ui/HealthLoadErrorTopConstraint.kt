/*
 * Stateless constraint object that centres a child horizontally and pins its top edge 50 dp below
 * the parent's top.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object HealthLoadErrorTopConstraint : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 50.dp)
        }
    }
}
