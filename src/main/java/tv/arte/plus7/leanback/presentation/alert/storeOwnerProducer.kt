/*
 * Adapts a fragment producer into a store-owner producer by casting each produced fragment to
 * ViewModelStoreOwner.
 */
package tv.arte.plus7.leanback.presentation.alert

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private fun InformationAlertFragment.storeOwnerProducer(ownerProducer: () -> Fragment): () -> ViewModelStoreOwner =
    { ownerProducer() as ViewModelStoreOwner }
