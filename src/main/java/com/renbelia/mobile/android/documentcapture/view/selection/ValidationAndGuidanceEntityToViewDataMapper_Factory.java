/*
 * Builds ValidationAndGuidanceEntityToViewDataMapper objects for Dagger from four providers: a
 * document-type mapper, localised country data, an applicant address formatter and an applicant
 * date-of-birth formatter. create() stores them without resolving anything. Each get() resolves
 * all four in declaration order and passes them to newInstance(), which calls the four-argument
 * constructor. The same document-type mapper and countries provider types also feed
 * CountryEntityToViewDataMapper, so their bindings affect both mappers.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ApplicantProfileAddressFormatter;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ApplicantProfileDateOfBirthFormatter;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

public final class ValidationAndGuidanceEntityToViewDataMapper_Factory implements dagger.internal.Factory {
    /**
     * The fields are raw Provider types. Their element types are fixed only by the constructor
     * parameters, and get() restores them with casts.
     */
    public final dagger.internal.Provider documentTypeMapperProvider;
    public final dagger.internal.Provider countriesProvider;
    public final dagger.internal.Provider addressFormatterProvider;
    public final dagger.internal.Provider dateOfBirthFormatterProvider;

    public ValidationAndGuidanceEntityToViewDataMapper_Factory(dagger.internal.Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider, dagger.internal.Provider<LocalisedCountriesProvider> countriesProvider, dagger.internal.Provider<ApplicantProfileAddressFormatter> addressFormatterProvider, dagger.internal.Provider<ApplicantProfileDateOfBirthFormatter> dateOfBirthFormatterProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.countriesProvider = countriesProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.dateOfBirthFormatterProvider = dateOfBirthFormatterProvider;
    }

    public static ValidationAndGuidanceEntityToViewDataMapper_Factory create(dagger.internal.Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider, dagger.internal.Provider<LocalisedCountriesProvider> countriesProvider, dagger.internal.Provider<ApplicantProfileAddressFormatter> addressFormatterProvider, dagger.internal.Provider<ApplicantProfileDateOfBirthFormatter> dateOfBirthFormatterProvider) {
        return new ValidationAndGuidanceEntityToViewDataMapper_Factory(documentTypeMapperProvider, countriesProvider, addressFormatterProvider, dateOfBirthFormatterProvider);
    }

    @Override
    public ValidationAndGuidanceEntityToViewDataMapper get() {
        // Each provider is queried once per call, in constructor order. If any of them throws,
        // get() ends before the mapper is constructed.
        return newInstance((DocumentTypeEntityToViewDataMapper) this.documentTypeMapperProvider.get(), (LocalisedCountriesProvider) this.countriesProvider.get(), (ApplicantProfileAddressFormatter) this.addressFormatterProvider.get(), (ApplicantProfileDateOfBirthFormatter) this.dateOfBirthFormatterProvider.get());
    }

    /**
     * A direct construction path for callers that already hold all four collaborators. No checks
     * are done here, so whatever is passed reaches the constructor unchanged.
     */
    public static ValidationAndGuidanceEntityToViewDataMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeEntityToViewDataMapper, LocalisedCountriesProvider localisedCountriesProvider, ApplicantProfileAddressFormatter applicantProfileAddressFormatter, ApplicantProfileDateOfBirthFormatter applicantProfileDateOfBirthFormatter) {
        return new ValidationAndGuidanceEntityToViewDataMapper(documentTypeEntityToViewDataMapper, localisedCountriesProvider, applicantProfileAddressFormatter, applicantProfileDateOfBirthFormatter);
    }
}
