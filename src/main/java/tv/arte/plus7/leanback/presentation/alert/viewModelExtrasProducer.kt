/*
 * Builds a deferred CreationExtras source; owner.value is read only when no explicit extras come
 * back, so the lazy owner may stay unresolved.
 */
package tv.arte.plus7.leanback.presentation.alert

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun InformationAlertFragment.viewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    // Explicit extras win; otherwise fall back to the owner's defaults.
    extrasProducer?.invoke() ?: owner.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners lacking a default factory get an empty extras set.
            CreationExtras.Empty
        }
    }
}
