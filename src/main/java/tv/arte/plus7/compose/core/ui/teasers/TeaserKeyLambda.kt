package tv.arte.plus7.compose.core.ui.teasers

/**
 * Maps an item index to the key given by [key] for the item at that index.
 */
class TeaserKeyLambda<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException; lazy list keys must be unique.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
