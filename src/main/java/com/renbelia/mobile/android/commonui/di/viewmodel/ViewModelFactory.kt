/*
 * Creates ViewModels without saved state by taking the provider registered for the exact requested
 * class. An unregistered class makes the !! lookup throw.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModelProviderMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelProviderMap[modelClass]!!.get() as T
    }
}
