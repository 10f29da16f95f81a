/*
 * Supplies a content type per list index, returning null for every index.
 */
package com.zalvera.compose_ui

class ItemContentType(private val items:List<Any?>):((Int)->Any?) {
    override fun invoke(index: Int): Any? {
        val item = items[index]

        return null
    }
}
