/*
 * Creates ViewModels through AbstractSavedStateViewModelFactory, which gives each one a
 * SavedStateHandle tied to the owner's saved-state registry. The null default arguments mean the
 * handle starts only from restored state. The instance comes from the injected provider registered
 * for the exact requested class, and the handle is then assigned if the ViewModel implements
 * SavedStateHandleHolder.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import javax.inject.Provider

internal class SavedStateViewModelFactory(
    private val viewModelProviderMap: Map<Class<out ViewModel>, Provider<ViewModel>>,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The lookup matches the exact class, so a class absent from the map makes the !! throw
        // NullPointerException.
        val viewModel = viewModelProviderMap[modelClass]!!.get() as T
        // Set on the ViewModel, the attribute savedStateHandle from this handle
        if (viewModel is SavedStateHandleHolder) {
            (viewModel as SavedStateHandleHolder).savedStateHandle = handle
        }
        return viewModel
    }
}
