/*
 * Holds shorts metadata split into watched and unwatched lists, which callers mutate directly.
 */
package tv.arte.plus7.mobile.presentation.shorts

data class ShortsDataContainer(
    val unwatched: MutableList<ShortItem.ShortMetadata> = ArrayList(),
    val watched: MutableList<ShortItem.ShortMetadata> = ArrayList()
) {
    /**
     * Builds a new list on each read, watched first, so changing it leaves both backing lists
     * untouched.
     */
    val playlist: ArrayList<ShortItem.ShortMetadata>
        get() = ArrayList(watched + unwatched)
}
