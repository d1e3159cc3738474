package tv.arte.plus7.mobile.presentation.shorts

data class ShortsDataContainer(
    val unwatched: List<ShortItem.ShortMetadata> = ArrayList(),
    val watched: List<ShortItem.ShortMetadata> = ArrayList()
) {
    /**
     * Watched items come first, in a fresh list detached from both sources.
     */
    fun combineAll(): ArrayList<ShortItem.ShortMetadata> {
        return ArrayList(watched + unwatched)
    }
}
