/*
 * Turns an index into a list key by calling key with that index and items[index].
 */
package tv.arte.plus7.compose.tvguide

import guidemodel.GuideItem

class IndexedItemKey(
    private val key: (Int, GuideItem) -> Any,
    private val items: List<GuideItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }

}
