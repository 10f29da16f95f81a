/*
 * Constrains an element to sit horizontally centered between the parent's start and end edges, 20
 * dp below the parent's top.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object HealthCenterStartTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 20.dp)
            end.linkTo(parent.end)
        }
    }
}
