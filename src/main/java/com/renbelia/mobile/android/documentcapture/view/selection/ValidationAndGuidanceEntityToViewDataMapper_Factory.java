package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ApplicantProfileAddressFormatter;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ApplicantProfileDateOfBirthFormatter;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

public final class ValidationAndGuidanceEntityToViewDataMapper_Factory implements a8.a_2 {
    public final a8.a_2 documentTypeMapperProvider;
    /**
     * This yields a LocalisedCountriesProvider. Other factories in this package call the same
     * dependency providerProvider or countriesProviderProvider.
     */
    public final a8.a_2 countriesProvider;
    public final a8.a_2 addressFormatterProvider;
    public final a8.a_2 dateOfBirthFormatterProvider;

    /**
     * The constructor only stores the providers, so building this factory calls none of the
     * formatters or the mapper.
     */
    public ValidationAndGuidanceEntityToViewDataMapper_Factory(a8.a_2<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider, a8.a_2<LocalisedCountriesProvider> countriesProvider, a8.a_2<ApplicantProfileAddressFormatter> addressFormatterProvider, a8.a_2<ApplicantProfileDateOfBirthFormatter> dateOfBirthFormatterProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.countriesProvider = countriesProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.dateOfBirthFormatterProvider = dateOfBirthFormatterProvider;
    }

    public static ValidationAndGuidanceEntityToViewDataMapper_Factory create(a8.a_2<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider, a8.a_2<LocalisedCountriesProvider> countriesProvider, a8.a_2<ApplicantProfileAddressFormatter> addressFormatterProvider, a8.a_2<ApplicantProfileDateOfBirthFormatter> dateOfBirthFormatterProvider) {
        return new ValidationAndGuidanceEntityToViewDataMapper_Factory(documentTypeMapperProvider, countriesProvider, addressFormatterProvider, dateOfBirthFormatterProvider);
    }

    @Override
    public ValidationAndGuidanceEntityToViewDataMapper get() {
        // All four dependencies are resolved per call and passed in constructor order: document
        // type mapper, countries provider, address formatter, date-of-birth formatter. The fields
        // are raw, so a provider of the wrong type compiles and fails here with
        // ClassCastException.
        return newInstance((DocumentTypeEntityToViewDataMapper) this.documentTypeMapperProvider.get(), (LocalisedCountriesProvider) this.countriesProvider.get(), (ApplicantProfileAddressFormatter) this.addressFormatterProvider.get(), (ApplicantProfileDateOfBirthFormatter) this.dateOfBirthFormatterProvider.get());
    }

    public static ValidationAndGuidanceEntityToViewDataMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeEntityToViewDataMapper, LocalisedCountriesProvider localisedCountriesProvider, ApplicantProfileAddressFormatter applicantProfileAddressFormatter, ApplicantProfileDateOfBirthFormatter applicantProfileDateOfBirthFormatter) {
        return new ValidationAndGuidanceEntityToViewDataMapper(documentTypeEntityToViewDataMapper, localisedCountriesProvider, applicantProfileAddressFormatter, applicantProfileDateOfBirthFormatter);
    }
}
