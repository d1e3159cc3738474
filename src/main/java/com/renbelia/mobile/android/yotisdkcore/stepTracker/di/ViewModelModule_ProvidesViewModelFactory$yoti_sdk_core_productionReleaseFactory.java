/*
 * Supplies the androidx ViewModelProvider.Factory by passing a ViewModelFactory to
 * ViewModelModule. get() resolves the ViewModelFactory provider and forwards the result, along
 * with the held module, to the static method. That method asks the module for the provider factory
 * and checks it for null.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesViewModelFactory$yoti_sdk_core_productionReleaseFactory implements Factory<ViewModelProvider.Factory> {
    private final ViewModelModule module;

    /**
     * Resolved on each get() call. Whether the same ViewModelFactory comes back each time depends
     * on this provider.
     */
    private final Provider<ViewModelFactory> factoryProvider;

    public ViewModelModule_ProvidesViewModelFactory$yoti_sdk_core_productionReleaseFactory(ViewModelModule module, Provider<ViewModelFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The resolved ViewModelFactory is passed directly, so the module receives an instance
        // rather than a provider.
        return providesViewModelFactory$yoti_sdk_core_productionRelease(module, factoryProvider.get());
    }

    public static ViewModelModule_ProvidesViewModelFactory$yoti_sdk_core_productionReleaseFactory create(ViewModelModule module, Provider<ViewModelFactory> factoryProvider) {
        // No caching: each call builds a new wrapper around the given module and provider.
        return new ViewModelModule_ProvidesViewModelFactory$yoti_sdk_core_productionReleaseFactory(module, factoryProvider);
    }

    /**
     * The $-suffixed method name has to match the module's method exactly, because this call names
     * it directly. The result then passes through Preconditions.checkNotNullFromProvides.
     */
    public static ViewModelProvider.Factory providesViewModelFactory$yoti_sdk_core_productionRelease(ViewModelModule module, ViewModelFactory factoryProvider) {
        ViewModelProvider.Factory factory = module.providesViewModelFactory$yoti_sdk_core_productionRelease(factoryProvider);
        // A null from the module throws here, so callers always receive a factory.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
