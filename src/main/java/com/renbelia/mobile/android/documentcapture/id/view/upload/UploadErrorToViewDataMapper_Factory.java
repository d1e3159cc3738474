/*
 * Builds UploadErrorToViewDataMapper objects for Dagger from a DocumentCaptureConfiguration and an
 * ExceptionToFailureMapper. The constructor stores the two providers without touching them, and
 * they are read only in get(): the configuration first, then the exception mapper. The resulting
 * values go through newInstance() to the mapper's constructor in that order.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadErrorToViewDataMapper_Factory implements Factory<UploadErrorToViewDataMapper> {

    public final Provider<DocumentCaptureConfiguration> configurationProvider;
    public final Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider;

    public UploadErrorToViewDataMapper_Factory(Provider<DocumentCaptureConfiguration> configurationProvider,
                                               Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {

        this.configurationProvider = configurationProvider;
        this.exceptionToFailureMapperProvider = exceptionToFailureMapperProvider;
    }

    @Override
    public UploadErrorToViewDataMapper get() {
        // Each call builds a new UploadErrorToViewDataMapper; whether the configuration and the
        // exception mapper inside it are shared across calls depends on what the providers return.
        return newInstance(this.configurationProvider.get(), this.exceptionToFailureMapperProvider.get());
    }

    public static UploadErrorToViewDataMapper_Factory create(Provider<DocumentCaptureConfiguration> configurationProvider,
                                                             Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
        return new UploadErrorToViewDataMapper_Factory(configurationProvider,
                exceptionToFailureMapperProvider);
    }

    /**
     * Usable without Dagger when both values are already at hand.
     */
    public static UploadErrorToViewDataMapper newInstance(DocumentCaptureConfiguration configuration,
                                                          ExceptionToFailureMapper exceptionToFailureMapper) {
        return new UploadErrorToViewDataMapper(configuration,
                exceptionToFailureMapper);
    }

}
