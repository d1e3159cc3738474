/*
 * Builds CountryViewDataFilter objects for Dagger from three providers: the CountryNameSanitizer,
 * the localised countries source and a Kotlin CoroutineContext. create() only stores the
 * providers. Each get() resolves all three in that order and passes them to newInstance(), which
 * calls the three-argument constructor.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

import kotlin.coroutines.CoroutineContext;

public final class CountryViewDataFilter_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider sanitizerProvider;
    public final dagger.internal.Provider countriesProviderProvider;
    /**
     * Supplies the coroutine context handed to the filter. Which dispatcher or job it carries is
     * decided by whoever binds the provider, not here.
     */
    public final dagger.internal.Provider coroutineContextProvider;

    public CountryViewDataFilter_Factory(dagger.internal.Provider<CountryNameSanitizer> sanitizerProvider, dagger.internal.Provider<LocalisedCountriesProvider> countriesProviderProvider, dagger.internal.Provider<CoroutineContext> coroutineContextProvider) {
        this.sanitizerProvider = sanitizerProvider;
        this.countriesProviderProvider = countriesProviderProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static CountryViewDataFilter_Factory create(dagger.internal.Provider<CountryNameSanitizer> sanitizerProvider, dagger.internal.Provider<LocalisedCountriesProvider> countriesProviderProvider, dagger.internal.Provider<CoroutineContext> coroutineContextProvider) {
        return new CountryViewDataFilter_Factory(sanitizerProvider, countriesProviderProvider, coroutineContextProvider);
    }

    @Override
    public CountryViewDataFilter get() {
        // Argument order must match the constructor: sanitizer, then countries provider, then
        // coroutine context. If a provider throws, get() throws before any filter is built.
        return newInstance((CountryNameSanitizer) this.sanitizerProvider.get(), (LocalisedCountriesProvider) this.countriesProviderProvider.get(), (CoroutineContext) this.coroutineContextProvider.get());
    }

    public static CountryViewDataFilter newInstance(CountryNameSanitizer countryNameSanitizer, LocalisedCountriesProvider localisedCountriesProvider, CoroutineContext coroutineContext) {
        return new CountryViewDataFilter(countryNameSanitizer, localisedCountriesProvider, coroutineContext);
    }
}
