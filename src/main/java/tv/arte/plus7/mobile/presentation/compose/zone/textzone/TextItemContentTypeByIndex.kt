/*
 * Maps a lazy-list index, received as Any and cast through Number, to the content type of the item
 * there.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.textzone

import to.TextItem

class TextItemContentTypeByIndex(
    private val items: List<TextItem>,
    private val contentType: (TextItem) -> Any?
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        return (p1 as Number).toInt().let { idx -> contentType(items[idx]) }
    }
}
