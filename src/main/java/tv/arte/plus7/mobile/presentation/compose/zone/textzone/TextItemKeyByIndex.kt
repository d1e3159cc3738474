/*
 * Maps a lazy-list index, cast through Number, to the key of the item at that position.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.textzone

import to.TextItem

class TextItemKeyByIndex(
    private val key: (TextItem) -> Any,
    private val items: List<TextItem>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return (p1 as Number).toInt().let { idx -> key(items[idx]) }
    }
}
