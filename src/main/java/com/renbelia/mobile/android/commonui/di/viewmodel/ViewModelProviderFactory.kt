/*
 * Gets or creates a ViewModel of one fixed class in the owner's ViewModelStore. A new
 * SavedStateViewModelFactory is built on each call. ViewModelProvider only uses it when the store
 * lacks an instance, and otherwise returns the stored one.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen

@EspressoOpen
class ViewModelProviderFactory<VM : ViewModel> constructor(
    private val viewModelClass: Class<VM>,
    private val savedStateViewModelFactoryProvider: ViewModelProviderMap
) {

    fun createViewModel(owner: ViewModelStoreOwner, savedStateRegistryOwner: SavedStateRegistryOwner): VM {
        // The owner must also implement HasDefaultViewModelProviderFactory, or this cast throws
        // ClassCastException. Its creation extras carry what the saved-state factory needs to
        // build the handle.
        return ViewModelProvider(
            owner.viewModelStore,
            SavedStateViewModelFactory(savedStateViewModelFactoryProvider.viewModelProviderMap, savedStateRegistryOwner),
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        )[viewModelClass]
    }
}
