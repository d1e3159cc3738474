/*
 * Builds LocalisedCountriesProvider objects for dependency injection from a provider of
 * Iso2CountryCodeProvider. The constructor and create only keep that provider; each get call
 * resolves it and hands the result to newInstance, which constructs the object.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view.localisation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider;

public final class LocalisedCountriesProvider_Factory implements Factory<LocalisedCountriesProvider> {

    private final Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider;

    @Override
    public LocalisedCountriesProvider get() {
        // The country code provider is resolved here, not at construction, so each build receives
        // whatever the injected provider supplies at that moment.
        return newInstance(iso2CountryCodeProvider.get());
    }

    public LocalisedCountriesProvider_Factory(Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        this.iso2CountryCodeProvider = iso2CountryCodeProvider;
    }

    public static LocalisedCountriesProvider_Factory create(Provider<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        return new LocalisedCountriesProvider_Factory(iso2CountryCodeProvider);
    }

    public static LocalisedCountriesProvider newInstance(Iso2CountryCodeProvider iso2CountryCodeProvider) {
        return new LocalisedCountriesProvider(iso2CountryCodeProvider);
    }
}
