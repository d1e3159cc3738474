/*
 * Supplies DocumentFeatureErrorToSessionStatusTypeMapper instances to a Dagger graph by wrapping
 * the one provider of ErrorToSessionStatusTypeMapper it depends on. create only stores that
 * provider, and each get call asks it for a value and hands that value to newInstance.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;

public final class DocumentFeatureErrorToSessionStatusTypeMapper_Factory implements Factory<DocumentFeatureErrorToSessionStatusTypeMapper> {
    public final Provider<ErrorToSessionStatusTypeMapper> mapperProvider;

    public DocumentFeatureErrorToSessionStatusTypeMapper_Factory(Provider<ErrorToSessionStatusTypeMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static DocumentFeatureErrorToSessionStatusTypeMapper_Factory create(Provider<ErrorToSessionStatusTypeMapper> mapperProvider) {
        return new DocumentFeatureErrorToSessionStatusTypeMapper_Factory(mapperProvider);
    }

    public static DocumentFeatureErrorToSessionStatusTypeMapper newInstance(ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper) {
        return new DocumentFeatureErrorToSessionStatusTypeMapper(errorToSessionStatusTypeMapper);
    }

    @Override
    public DocumentFeatureErrorToSessionStatusTypeMapper get() {
        // Resolves the dependency anew on every call, so each get returns a fresh mapper built
        // around whatever the provider yields at that moment.
        return newInstance(this.mapperProvider.get());
    }
}
