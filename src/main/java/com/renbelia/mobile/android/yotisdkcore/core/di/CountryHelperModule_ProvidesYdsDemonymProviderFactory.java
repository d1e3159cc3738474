/*
 * Provides a DemonymProvider that CountryHelperModule builds from another DemonymProvider, passed
 * in as the external one. get() fetches that external value, gives it to the module's
 * providesYdsDemonymProvider, null-checks the result and returns it. The input and the output have
 * the same type, so the constructor argument decides which provider this one builds on.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import app.locale2.DemonymProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesYdsDemonymProviderFactory implements Provider {
    private final CountryHelperModule module;

    private final Provider<DemonymProvider> externalDemonymProvider;

    public CountryHelperModule_ProvidesYdsDemonymProviderFactory(CountryHelperModule module, Provider<DemonymProvider> externalDemonymProvider) {
        this.module = module;
        this.externalDemonymProvider = externalDemonymProvider;
    }

    /**
     * The external provider is resolved on each call before the module method runs, and nothing is
     * cached here.
     */
    @Override
    public DemonymProvider get() {
        return providesYdsDemonymProvider(module, externalDemonymProvider.get());
    }

    public static CountryHelperModule_ProvidesYdsDemonymProviderFactory create(
            CountryHelperModule module,
            Provider<DemonymProvider> externalDemonymProvider) {
        return new CountryHelperModule_ProvidesYdsDemonymProviderFactory(module,
                externalDemonymProvider);
    }

    public static DemonymProvider providesYdsDemonymProvider(CountryHelperModule module,
            DemonymProvider externalDemonymProvider) {
        DemonymProvider demonymProvider = module.providesYdsDemonymProvider(externalDemonymProvider);
        // Throws NullPointerException if the module returns null, so consumers never get a null
        // DemonymProvider.
        Preconditions.checkNotNull(demonymProvider);
        return demonymProvider;
    }
}
