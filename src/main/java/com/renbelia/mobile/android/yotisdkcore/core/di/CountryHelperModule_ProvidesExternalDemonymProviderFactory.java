/*
 * Provides a DemonymProvider from CountryHelperModule and needs no other dependencies: get()
 * forwards to the static method, which asks the module and null-checks the result.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import app.locale2.DemonymProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesExternalDemonymProviderFactory implements Provider {
    private final CountryHelperModule module;

    /**
     * The module is kept for the factory's lifetime and asked again on every get(), so whether the
     * same DemonymProvider comes back is up to the module.
     */
    public CountryHelperModule_ProvidesExternalDemonymProviderFactory(CountryHelperModule module) {
        this.module = module;
    }

    @Override
    public DemonymProvider get() {
        return providesExternalDemonymProvider(module);
    }

    public static CountryHelperModule_ProvidesExternalDemonymProviderFactory create(
            CountryHelperModule module) {
        return new CountryHelperModule_ProvidesExternalDemonymProviderFactory(module);
    }

    public static DemonymProvider providesExternalDemonymProvider(CountryHelperModule module) {
        DemonymProvider demonymProvider = module.providesExternalDemonymProvider();
        // Fails with NullPointerException when the module returns null.
        Preconditions.checkNotNull(demonymProvider);
        return demonymProvider;
    }
}
