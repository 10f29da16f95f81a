/*
 * Supplies a reusable constrainAs block that anchors a composable to its parent's top, bottom and
 * end edges.
 */
package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ExchangeUserCardParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 24.dp)
        // Because both top and bottom are linked, the element sits centered vertically between the
        // two 24dp insets.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 24.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 15.dp)
    }
}
