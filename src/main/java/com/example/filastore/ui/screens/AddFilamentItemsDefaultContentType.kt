/*
 * Content-type function that returns null for every item it gets.
 */
package com.example.filastore.ui.screens

object AddFilamentItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
