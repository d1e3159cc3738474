/*
 * Forwards each received collection item to the fragment's onCollectionItemAlternateClick by
 * delegation.
 */
package tv.arte.plus7.compose.detail.live

import collection.CollectionItem

internal class CollectionItemAlternateHandler(private val receiver: LiveFragmentTv) :
    (CollectionItem) -> Unit by receiver::onCollectionItemAlternateClick
