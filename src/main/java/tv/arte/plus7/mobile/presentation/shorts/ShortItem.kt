/*
 * Models a shorts entry as either metadata, which needs only a program ID, or the data-free
 * EndShort object.
 */
package tv.arte.plus7.mobile.presentation.shorts

sealed class ShortItem {
    data class ShortMetadata(
        val programId: String,
        val imageUrl: String? = null,
        val collectionTitle: String? = null,
        val collectionId: String? = null,
    ) : ShortItem()
    
    data object EndShort : ShortItem()
}
