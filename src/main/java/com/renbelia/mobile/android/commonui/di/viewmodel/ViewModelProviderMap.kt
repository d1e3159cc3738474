/*
 * Wraps the injected class-to-provider map so it can be passed as one object, visible only inside
 * this module.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Provider

class ViewModelProviderMap(
    internal val viewModelProviderMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
)
