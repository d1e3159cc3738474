package com.renbelia.mobile.android.yotisdkcore.core.di;

import app.locale2.DemonymProvider;

import inject.AppBarBinding;

import checks.NullChecks;

/**
 * Turns an external DemonymProvider into the one the module builds. Input and output share the
 * DemonymProvider type.
 */
public final class CountryHelperModule_ProvidesYdsDemonymProviderFactory implements AppBarBinding {
    private final CountryHelperModule module;

    private final AppBarBinding<DemonymProvider> externalDemonymProvider;

    public CountryHelperModule_ProvidesYdsDemonymProviderFactory(CountryHelperModule module, AppBarBinding<DemonymProvider> externalDemonymProvider) {
        this.module = module;
        this.externalDemonymProvider = externalDemonymProvider;
    }

    @Override
    public DemonymProvider get() {
        // Input and output have the same type. Binding this factory as its own
        // externalDemonymProvider would make get() call itself without end, so the input must come
        // from a separate binding.
        return providesYdsDemonymProvider(module, externalDemonymProvider.get());
    }

    public static CountryHelperModule_ProvidesYdsDemonymProviderFactory create(
            CountryHelperModule module,
            AppBarBinding<DemonymProvider> externalDemonymProvider) {
        return new CountryHelperModule_ProvidesYdsDemonymProviderFactory(module,
                externalDemonymProvider);
    }

    public static DemonymProvider providesYdsDemonymProvider(CountryHelperModule module,
            DemonymProvider externalDemonymProvider) {
        DemonymProvider demonymProvider = module.providesYdsDemonymProvider(externalDemonymProvider);
        NullChecks.checkNotNull(demonymProvider);
        return demonymProvider;
    }
}
