package com.renbelia.mobile.android.documentcapture.domain;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;

/**
 * Builds a new DocumentFeatureErrorToSessionStatusTypeMapper on every get(). Nothing is cached
 * here, so any sharing has to come from the supplier passed in.
 */
public final class DocumentFeatureErrorToSessionStatusTypeMapper_Factory implements a_2<DocumentFeatureErrorToSessionStatusTypeMapper> {
    public final a_2<ErrorToSessionStatusTypeMapper> mapperProvider;

    public DocumentFeatureErrorToSessionStatusTypeMapper_Factory(a_2<ErrorToSessionStatusTypeMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static DocumentFeatureErrorToSessionStatusTypeMapper_Factory create(a_2<ErrorToSessionStatusTypeMapper> mapperProvider) {
        return new DocumentFeatureErrorToSessionStatusTypeMapper_Factory(mapperProvider);
    }

    public static DocumentFeatureErrorToSessionStatusTypeMapper newInstance(ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper) {
        return new DocumentFeatureErrorToSessionStatusTypeMapper(errorToSessionStatusTypeMapper);
    }

    @Override
    public DocumentFeatureErrorToSessionStatusTypeMapper get() {
        // The wrapped mapper is fetched from its supplier at each call, not at construction.
        return newInstance(this.mapperProvider.get());
    }
}
