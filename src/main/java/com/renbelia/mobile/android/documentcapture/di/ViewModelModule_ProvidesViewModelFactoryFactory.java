/*
 * Binds the androidx ViewModelProvider.Factory: get takes a ViewModelFactory from the injected
 * provider, hands it to the module's providesViewModelFactory, and returns the Factory that method
 * yields, after rejecting null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesViewModelFactoryFactory implements Provider {
    /**
     * Source of the ViewModelFactory passed to the module. It is called once per get.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesViewModelFactoryFactory(ViewModelModule module, Provider<ViewModelFactory> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesViewModelFactoryFactory create(ViewModelModule module, Provider<ViewModelFactory> provider) {
        return new ViewModelModule_ProvidesViewModelFactoryFactory(module, provider);
    }

    /**
     * The module chooses which Factory to expose for the given ViewModelFactory. A null return
     * becomes a NullPointerException here.
     */
    public static ViewModelProvider.Factory providesViewModelFactory(ViewModelModule instance, ViewModelFactory viewModelFactory) {
        ViewModelProvider.Factory factory = instance.providesViewModelFactory(viewModelFactory);
        Preconditions.checkNotNull(factory);
        return factory;
    }

    @Override
    public ViewModelProvider.Factory get() {
        ViewModelFactory viewModelFactory = (ViewModelFactory) this.providerProvider.get();
        return providesViewModelFactory(this.module, viewModelFactory);
    }
}
