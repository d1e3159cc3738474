/*
 * Builds CountryEntityToViewDataMapper objects for Dagger from two providers, one for localised
 * country data and one for the document-type mapper. create() only wraps the providers. Each get()
 * pulls a value from both and passes them to newInstance(), which calls the constructor directly.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

public final class CountryEntityToViewDataMapper_Factory implements dagger.internal.Factory {
    /**
     * The fields hold raw Provider types, so get() casts each result back to the matching
     * constructor parameter type.
     */
    public final dagger.internal.Provider providerProvider;
    public final dagger.internal.Provider mapperProvider;

    public CountryEntityToViewDataMapper_Factory(dagger.internal.Provider<LocalisedCountriesProvider> providerProvider, dagger.internal.Provider<DocumentTypeEntityToViewDataMapper> mapperProvider) {
        this.providerProvider = providerProvider;
        this.mapperProvider = mapperProvider;
    }

    public static CountryEntityToViewDataMapper_Factory create(dagger.internal.Provider<LocalisedCountriesProvider> providerProvider, dagger.internal.Provider<DocumentTypeEntityToViewDataMapper> mapperProvider) {
        return new CountryEntityToViewDataMapper_Factory(providerProvider, mapperProvider);
    }

    @Override
    public CountryEntityToViewDataMapper get() {
        // Arguments are fetched in constructor order, with the country provider first. Whether
        // each call yields a new or a shared object depends on how the providers were bound, not
        // on this factory.
        return newInstance((LocalisedCountriesProvider) this.providerProvider.get(), (DocumentTypeEntityToViewDataMapper) this.mapperProvider.get());
    }

    public static CountryEntityToViewDataMapper newInstance(LocalisedCountriesProvider localisedCountriesProvider, DocumentTypeEntityToViewDataMapper documentTypeEntityToViewDataMapper) {
        return new CountryEntityToViewDataMapper(localisedCountriesProvider, documentTypeEntityToViewDataMapper);
    }
}
