/*
 * Binds the shared ViewModelFactory as the ViewModelProvider.Factory and adds MrtdScanViewModel to
 * the multibound view model map.
 */
package com.renbelia.mobile.android.mrtd.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelKey
import com.renbelia.mobile.android.mrtd.view.MrtdScanViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(MrtdScanViewModel::class)
    abstract fun bindsConfigurationViewModel(configurationViewModel: MrtdScanViewModel): ViewModel
}
