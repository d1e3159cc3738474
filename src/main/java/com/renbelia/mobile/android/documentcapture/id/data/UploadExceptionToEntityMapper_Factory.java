package com.renbelia.mobile.android.documentcapture.id.data;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.id.data2.TextExtractionExceptionToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.ThrowableToDocsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper;

/**
 * The name says upload exceptions, yet it yields ThrowableToDocsErrorMapper.
 * IdDocumentRepository_Factory consumes that type as its last argument.
 */
public final class UploadExceptionToEntityMapper_Factory implements a_2<ThrowableToDocsErrorMapper> {
    public final a_2<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider;
    public final a_2<DataErrorToYdsErrorMapper> dataErrorMapperProvider;

    public UploadExceptionToEntityMapper_Factory(a_2<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider, a_2<DataErrorToYdsErrorMapper> dataErrorMapperProvider) {
        this.textExceptionMapperProvider = textExceptionMapperProvider;
        this.dataErrorMapperProvider = dataErrorMapperProvider;
    }

    public static UploadExceptionToEntityMapper_Factory create(a_2<TextExtractionExceptionToEntityMapper> textExceptionMapperProvider, a_2<DataErrorToYdsErrorMapper> dataErrorMapperProvider) {
        return new UploadExceptionToEntityMapper_Factory(textExceptionMapperProvider, dataErrorMapperProvider);
    }

    public static ThrowableToDocsErrorMapper newInstance(TextExtractionExceptionToEntityMapper textExtractionExceptionToEntityMapper, DataErrorToYdsErrorMapper dataErrorToYdsErrorMapper) {
        return new ThrowableToDocsErrorMapper(textExtractionExceptionToEntityMapper, dataErrorToYdsErrorMapper);
    }

    @Override
    public ThrowableToDocsErrorMapper get() {
        // The text-extraction mapper goes first and the data error mapper second, matching the
        // constructor. Both are fetched anew per call.
        return newInstance(this.textExceptionMapperProvider.get(), this.dataErrorMapperProvider.get());
    }
}
