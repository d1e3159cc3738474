/*
 * Builds the app.locale2.LocaleSource that CountryHelperModule provides. On each get(), a
 * DemonymProvider is pulled from its provider and handed to the module's
 * providesCountryCodeHelper, whose result is null-checked and returned. The module does the
 * construction; this class only passes the demonym dependency in and guards the output.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import app.locale2.DemonymProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesCountryCodeHelperFactory implements Provider {
    private final CountryHelperModule module;

    private final Provider<DemonymProvider> demonymProvider;

    public CountryHelperModule_ProvidesCountryCodeHelperFactory(CountryHelperModule module, Provider<DemonymProvider> demonymProvider) {
        this.module = module;
        this.demonymProvider = demonymProvider;
    }

    @Override
    public app.locale2.LocaleSource get() {
        return providesCountryCodeHelper(module, demonymProvider.get());
    }

    public static CountryHelperModule_ProvidesCountryCodeHelperFactory create(CountryHelperModule module, Provider<DemonymProvider> demonymProvider) {
        return new CountryHelperModule_ProvidesCountryCodeHelperFactory(module, demonymProvider);
    }

    public static app.locale2.LocaleSource providesCountryCodeHelper(CountryHelperModule module,
            DemonymProvider demonymProvider) {
        app.locale2.LocaleSource countryCodeHelper = module.providesCountryCodeHelper(demonymProvider);
        // Throws NullPointerException if the module yields null, so injected consumers never
        // receive a null LocaleSource.
        Preconditions.checkNotNull(countryCodeHelper);
        return countryCodeHelper;
    }
}
