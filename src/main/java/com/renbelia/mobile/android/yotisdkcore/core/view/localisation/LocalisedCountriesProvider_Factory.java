package com.renbelia.mobile.android.yotisdkcore.core.view.localisation;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider;

public final class LocalisedCountriesProvider_Factory implements a_2<LocalisedCountriesProvider> {

    private final a_2<Iso2CountryCodeProvider> iso2CountryCodeProvider;

    @Override
    public LocalisedCountriesProvider get() {
        // The Iso2CountryCodeProvider is fetched from its provider on each get, so every
        // LocalisedCountriesProvider receives whatever that provider yields at call time.
        return newInstance(iso2CountryCodeProvider.get());
    }

    public LocalisedCountriesProvider_Factory(a_2<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        this.iso2CountryCodeProvider = iso2CountryCodeProvider;
    }

    /**
     * A new factory is created per call because it wraps the given provider.
     */
    public static LocalisedCountriesProvider_Factory create(a_2<Iso2CountryCodeProvider> iso2CountryCodeProvider) {
        return new LocalisedCountriesProvider_Factory(iso2CountryCodeProvider);
    }

    public static LocalisedCountriesProvider newInstance(Iso2CountryCodeProvider iso2CountryCodeProvider) {
        return new LocalisedCountriesProvider(iso2CountryCodeProvider);
    }
}
