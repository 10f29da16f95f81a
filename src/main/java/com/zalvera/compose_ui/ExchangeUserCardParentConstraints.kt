package com.zalvera.compose_ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins top and bottom to the parent with equal 24dp margins and the end with 15dp; no start link
 * is set, so the element sits against the end edge.
 */
internal object ExchangeUserCardParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(parent: ConstrainScope) {
        parent.top.linkTo(parent.parent.top, margin = 24.dp)
        parent.bottom.linkTo(parent.parent.bottom, margin = 24.dp)
        parent.end.linkTo(parent.parent.end, margin = 15.dp)
    }
}
