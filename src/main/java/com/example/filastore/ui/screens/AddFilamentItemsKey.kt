/*
 * Maps a list index to its item, then to that item's key.
 */
package com.example.filastore.ui.screens

class AddFilamentItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
