package tv.arte.plus7.mobile.presentation.shorts

sealed class ShortItem {
    data class ShortMetadata(
        val id: String,
        val imageUrl: String?
    ) : ShortItem()
    
    /**
     * Holds no data, so there is a single EndShort instance and every reference to it is equal.
     */
    data object EndShort : ShortItem()
}
