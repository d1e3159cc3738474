/*
 * Builds CountryDocumentLabelFormatter objects for Dagger from a LocalisedCountriesProvider and an
 * Android Context. The factory only stores the two providers. Each get() asks both providers for a
 * value, in that order, and passes the values to newInstance(), which forwards them unchanged to
 * the formatter's constructor.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.ui.CountryDocumentLabelFormatter;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

public final class EducationCardTextFormatter_Factory implements Factory<CountryDocumentLabelFormatter> {

    public final Provider<LocalisedCountriesProvider> localisedCountriesProvider;
    public final Provider<Context> contextProvider;

    public EducationCardTextFormatter_Factory(Provider<LocalisedCountriesProvider> localisedCountriesProvider,
                                              Provider<Context> contextProvider) {
        this.localisedCountriesProvider = localisedCountriesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CountryDocumentLabelFormatter get() {
        return newInstance(localisedCountriesProvider.get(), contextProvider.get());
    }

    public static EducationCardTextFormatter_Factory create(Provider<LocalisedCountriesProvider> localisedCountriesProvider,
                                                            Provider<Context> contextProvider) {
        return new EducationCardTextFormatter_Factory(localisedCountriesProvider, contextProvider);
    }

    /**
     * Serves callers that already hold both dependencies; the countries provider comes first and
     * the context second, the same order as the formatter's constructor.
     */
    public static CountryDocumentLabelFormatter newInstance(LocalisedCountriesProvider localisedCountriesProvider,
                                                            Context context) {
        return new CountryDocumentLabelFormatter(localisedCountriesProvider, context);
    }

}
