/*
 * Pins an element to the parent's top-end corner, inset 22 dp from both the top and the end edges.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object HealthCenterTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, 22.dp)
            end.linkTo(parent.end, 22.dp)
        }
    }
}
