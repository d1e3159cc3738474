package tv.arte.plus7.compose.tvguide

import guidemodel.GuideItem

/**
 * Returning null for every index gives all rows the same content type.
 */
class IndexedItemContentType(
   private val items: List<GuideItem>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // No content type is used; the lookup only checks that the index exists.
        items[p1]
        return null
    }
}
