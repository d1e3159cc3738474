/*
 * Provides TextExtractionExceptionToEntityMapper objects, which have no constructor dependencies,
 * through a single shared factory.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.id.data2.TextExtractionExceptionToEntityMapper;

public final class TextExtractionExceptionToEntityMapper_Factory implements Factory<TextExtractionExceptionToEntityMapper> {

    public static final class TextExtractionExceptionToEntityMapperHolder {
        /**
         * Created through the holder class on the first create call, then reused by every later
         * call.
         */
        public static final TextExtractionExceptionToEntityMapper_Factory INSTANCE = new TextExtractionExceptionToEntityMapper_Factory();
    }

    public static TextExtractionExceptionToEntityMapper_Factory create() {
        return TextExtractionExceptionToEntityMapperHolder.INSTANCE;
    }

    public static TextExtractionExceptionToEntityMapper newInstance() {
        return new TextExtractionExceptionToEntityMapper();
    }

    @Override
    public TextExtractionExceptionToEntityMapper get() {
        // Holds no state and returns a new mapper each time it is called.
        return newInstance();
    }
}
