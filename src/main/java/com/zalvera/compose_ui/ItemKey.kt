/*
 * Turns a key function of index and item into an index-only lookup.
 */
package com.zalvera.compose_ui

class ItemKey(private val key:(index:Int,item:Any?) -> Any,private val items:List<Any?>):((Int)->Any?) {
    override fun invoke(index: Int): Any? {
        return key(index,items[index])
    }
}
