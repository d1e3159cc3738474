package com.renbelia.mobile.android.documentcapture.id.view.upload;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;

import a8.a_2;

/**
 * Builds a new UploadErrorToViewDataMapper on each get(), reading the capture configuration and
 * the exception mapper from their providers at that time.
 */
public final class UploadErrorToViewDataMapper_Factory implements a_2<UploadErrorToViewDataMapper> {

    public final a_2<DocumentCaptureConfiguration> configurationProvider;
    public final a_2<ExceptionToFailureMapper> exceptionToFailureMapperProvider;

    /**
     * Providers are only stored here, not called, and neither is checked for null.
     */
    public UploadErrorToViewDataMapper_Factory(a_2<DocumentCaptureConfiguration> configurationProvider,
                                               a_2<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {

        this.configurationProvider = configurationProvider;
        this.exceptionToFailureMapperProvider = exceptionToFailureMapperProvider;
    }

    @Override
    public UploadErrorToViewDataMapper get() {
        // Configuration is fetched before the exception mapper. A failure in either leaves no
        // mapper built.
        return newInstance(this.configurationProvider.get(), this.exceptionToFailureMapperProvider.get());
    }

    public static UploadErrorToViewDataMapper_Factory create(a_2<DocumentCaptureConfiguration> configurationProvider,
                                                             a_2<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
        return new UploadErrorToViewDataMapper_Factory(configurationProvider,
                exceptionToFailureMapperProvider);
    }

    public static UploadErrorToViewDataMapper newInstance(DocumentCaptureConfiguration configuration,
                                                          ExceptionToFailureMapper exceptionToFailureMapper) {
        return new UploadErrorToViewDataMapper(configuration,
                exceptionToFailureMapper);
    }

}
