/*
 * Gives fragments a lazily created ViewModel, where the store owner, creation extras and factory
 * are resolved only on first access.
 */
package tv.arte.plus7.leanback.presentation.player

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The owner is resolved once and shared by the store, extras and factory lambdas; NONE skips
    // locking, so access stays on the main thread.
    val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    return createViewModelLazy(
        VM::class,
        { owner.value.viewModelStore },
        {
            // Extras come from the explicit producer, else the owner's defaults, else
            // CreationExtras.Empty; the factory falls back similarly to this fragment's own.
            extrasProducer?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer ?: {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
}
