/*
 * Produces ThrowableToDocsErrorMapper instances from two collaborators, a
 * TextExtractionExceptionToEntityMapper and a DataErrorToYdsErrorMapper. create keeps the two
 * providers, and get resolves both and passes them through newInstance. newInstance calls the
 * mapper constructor with the text-extraction mapper first and the data-error mapper second.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.data2.TextExtractionExceptionToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.ThrowableToDocsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper;

public final class UploadExceptionToEntityMapper_Factory implements Factory<ThrowableToDocsErrorMapper> {
    /**
     * Supplies the text-extraction exception mapper, the first constructor argument.
     */
    public final Provider<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider;
    /**
     * Supplies the data-error mapper, the second constructor argument.
     */
    public final Provider<DataErrorToYdsErrorMapper> dataErrorMapperProvider;

    public UploadExceptionToEntityMapper_Factory(Provider<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider, Provider<DataErrorToYdsErrorMapper> dataErrorMapperProvider) {
        this.textExceptionMapperProvider = textExceptionMapperProvider;
        this.dataErrorMapperProvider = dataErrorMapperProvider;
    }

    public static UploadExceptionToEntityMapper_Factory create(Provider<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider, Provider<DataErrorToYdsErrorMapper> dataErrorMapperProvider) {
        return new UploadExceptionToEntityMapper_Factory(textExceptionMapperProvider, dataErrorMapperProvider);
    }

    public static ThrowableToDocsErrorMapper newInstance(TextExtractionExceptionToEntityMapper textExtractionExceptionToEntityMapper, DataErrorToYdsErrorMapper dataErrorToYdsErrorMapper) {
        return new ThrowableToDocsErrorMapper(textExtractionExceptionToEntityMapper, dataErrorToYdsErrorMapper);
    }

    @Override
    public ThrowableToDocsErrorMapper get() {
        // Both providers are read on each call, so every get returns a new mapper with freshly
        // resolved collaborators.
        return newInstance(this.textExceptionMapperProvider.get(), this.dataErrorMapperProvider.get());
    }
}
