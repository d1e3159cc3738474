/*
 * Produces GenericTextExtractionErrorViewModel instances for Dagger from five dependencies: a
 * DocumentImageLoader, a LocalisedCountriesProvider, a SessionStatus, an
 * ErrorToSessionStatusTypeMapper and a YdsFailureToFailureViewDataMapper. The factory keeps only
 * providers for them. Values are resolved when get() runs, one from each provider per call, and
 * handed to newInstance(), which passes them straight to the view model's constructor. Because
 * this lookup happens on every call, the SessionStatus is fetched each time get() runs, not once
 * when the factory is built.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload;

import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates Factory abstraction capable of {@link GenericTextExtractionErrorViewModel} instance creation.
 */
public final class TextExtractionErrorViewModel_Factory implements
        Factory<GenericTextExtractionErrorViewModel> {

    /**
     * Supplies the DocumentImageLoader that becomes the view model's first constructor argument,
     * named dependency there.
     */
    public final Provider<DocumentImageLoader> dependencyProvider;
    public final Provider<LocalisedCountriesProvider> localisedCountriesProvider;
    /**
     * Read on every get(), so the view model receives whatever SessionStatus this provider returns
     * at that moment, not a value fixed when the factory was created.
     */
    public final Provider<SessionStatus> sessionStatusProvider;
    public final Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider;
    public final Provider<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider;

    public TextExtractionErrorViewModel_Factory(Provider<DocumentImageLoader> dependencyProvider,
                                                Provider<LocalisedCountriesProvider> localisedCountriesProvider,
                                                Provider<SessionStatus> sessionStatusProvider,
                                                Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
                                                Provider<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider) {
        this.dependencyProvider = dependencyProvider;
        this.localisedCountriesProvider = localisedCountriesProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.errorToSessionStatusTypeMapperProvider = errorToSessionStatusTypeMapperProvider;
        this.failureViewDataMapperProvider = failureViewDataMapperProvider;
    }

    /**
     * Takes the providers in the same order as the constructor and newInstance(). The five
     * Provider types all differ, so the compiler rejects any swapped pair of arguments.
     */
    public static TextExtractionErrorViewModel_Factory create(Provider<DocumentImageLoader> dependencyProvider,
                                                              Provider<LocalisedCountriesProvider> localisedCountriesProvider,
                                                              Provider<SessionStatus> sessionStatusProvider,
                                                              Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
                                                              Provider<YdsFailureToFailureViewDataMapper> failureViewDataMapperProvider) {
        return new TextExtractionErrorViewModel_Factory(dependencyProvider,
                localisedCountriesProvider,
                sessionStatusProvider,
                errorToSessionStatusTypeMapperProvider,
                failureViewDataMapperProvider);
    }

    @Override
    public GenericTextExtractionErrorViewModel get() {
        // Arguments are evaluated left to right, so the image loader is fetched first and the
        // failure view-data mapper last; an exception from any provider stops the remaining
        // lookups, and no view model is built.
        return newInstance(this.dependencyProvider.get(),
                this.localisedCountriesProvider.get(),
                this.sessionStatusProvider.get(),
                this.errorToSessionStatusTypeMapperProvider.get(),
                this.failureViewDataMapperProvider.get());
    }

    public static GenericTextExtractionErrorViewModel newInstance(DocumentImageLoader dependency,
                                                                  LocalisedCountriesProvider localisedCountriesProvider,
                                                                  SessionStatus sessionStatus,
                                                                  ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper,
                                                                  YdsFailureToFailureViewDataMapper failureViewDataMapper) {
        return new GenericTextExtractionErrorViewModel(dependency,
                localisedCountriesProvider,
                sessionStatus,
                errorToSessionStatusTypeMapper,
                failureViewDataMapper);
    }

}
