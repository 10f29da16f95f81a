/*
 * Stateless constraint object that centres a child horizontally and pins its bottom edge 30 dp
 * above the parent's bottom.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object HealthLoadErrorBottomConstraint : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, 30.dp)
        }
    }
}
