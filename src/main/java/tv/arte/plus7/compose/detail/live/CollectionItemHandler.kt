/*
 * Forwards each received collection item to the fragment's onCollectionItemClick by delegation.
 */
package tv.arte.plus7.compose.detail.live

import collection.CollectionItem

internal class CollectionItemHandler(private val receiver: LiveFragmentTv) :
    (CollectionItem) -> Unit by receiver::onCollectionItemClick
