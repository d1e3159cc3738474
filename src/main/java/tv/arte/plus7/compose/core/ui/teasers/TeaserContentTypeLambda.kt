package tv.arte.plus7.compose.core.ui.teasers

/**
 * Gives no content type for any item; the index is still checked against [items].
 */
class TeaserContentTypeLambda<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Read only so an index outside items throws here too.
        items[index]
        return null
    }
}
