/*
 * Supplies a LocalisedCountriesProvider from CountryHelperModule, with an Iso2CountryCodeProvider
 * as its one dependency. Each get() fetches that dependency from its provider, passes it to the
 * module's providesLocalisedCountriesProvider, null-checks the result and returns it. The module
 * decides how the object is built. This factory only fixes the order: the ISO-2 provider is
 * resolved before the module method runs.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesLocalisedCountriesProviderFactory implements Provider {
    private final CountryHelperModule module;

    private final Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider;

    public CountryHelperModule_ProvidesLocalisedCountriesProviderFactory(CountryHelperModule module, Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        this.module = module;
        this.iso2CountryCodeProvider = iso2CountryCodeProvider;
    }

    /**
     * Resolves the dependency afresh on every call, so any reuse of objects comes from the held
     * provider and the module, not from this class.
     */
    @Override
    public LocalisedCountriesProvider get() {
        return providesLocalisedCountriesProvider(module, iso2CountryCodeProvider.get());
    }

    public static CountryHelperModule_ProvidesLocalisedCountriesProviderFactory create(
            CountryHelperModule module,
            Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        return new CountryHelperModule_ProvidesLocalisedCountriesProviderFactory(module,
                iso2CountryCodeProvider);
    }

    public static LocalisedCountriesProvider providesLocalisedCountriesProvider(
            CountryHelperModule module, Iso2CountryCodeProvider iso2CountryCodeProvider) {
        LocalisedCountriesProvider localisedCountriesProvider = module.providesLocalisedCountriesProvider(iso2CountryCodeProvider);
        // A null return from the module throws NullPointerException, so no null provider is handed
        // out.
        Preconditions.checkNotNull(localisedCountriesProvider);
        return localisedCountriesProvider;
    }
}
