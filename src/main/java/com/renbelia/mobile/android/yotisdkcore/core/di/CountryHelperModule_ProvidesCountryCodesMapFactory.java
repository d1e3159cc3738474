/*
 * Turns CountryHelperModule's country-code map into an injectable Map<String, String>: get() calls
 * the module through the static providesCountryCodesMap, checks the map for null and returns it.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import java.util.Map;

import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesCountryCodesMapFactory implements Provider {
    private final CountryHelperModule module;

    public CountryHelperModule_ProvidesCountryCodesMapFactory(CountryHelperModule module) {
        this.module = module;
    }

    @Override
    public Map<String, String> get() {
        return providesCountryCodesMap(module);
    }

    public static CountryHelperModule_ProvidesCountryCodesMapFactory create(CountryHelperModule module) {
        return new CountryHelperModule_ProvidesCountryCodesMapFactory(module);
    }

    public static Map<String, String> providesCountryCodesMap(CountryHelperModule module) {
        Map<String, String> countryCodes = module.providesCountryCodesMap();
        // A null map throws NullPointerException here, while an empty map passes unchanged.
        Preconditions.checkNotNull(countryCodes);
        return countryCodes;
    }
}
