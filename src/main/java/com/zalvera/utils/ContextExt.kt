/*
 * Adds a Context extension that shows a short toast, centered unless the caller passes another
 * gravity.
 */
package com.zalvera.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

fun Context.showToast(message: String, gravity: Int = Gravity.CENTER) {
    Toast.makeText(
        this,
        message,
        Toast.LENGTH_SHORT
    ).apply {
        // Zero x and y offsets place the toast exactly at the chosen gravity.
        setGravity(gravity, 0, 0)
    }.show()
}
