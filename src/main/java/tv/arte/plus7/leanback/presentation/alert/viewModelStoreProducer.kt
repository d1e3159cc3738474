/*
 * Defers resolving the lazy owner until the producer runs, then returns its ViewModelStore.
 */
package tv.arte.plus7.leanback.presentation.alert

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun InformationAlertFragment.viewModelStoreProducer(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = {
    val owner = owner.value
    owner.viewModelStore
}
