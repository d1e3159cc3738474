/*
 * Supplies DocumentSchemeValidityCheckDataToEntityMapper instances, which need no dependencies, so
 * get calls the no-argument constructor and returns a new mapper each time.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.data;

import javax.inject.Provider;

public final class DocumentSchemeValidityCheckDataToEntityMapper_Factory implements Provider<DocumentSchemeValidityCheckDataToEntityMapper> {

    public static DocumentSchemeValidityCheckDataToEntityMapper_Factory create() {
        // The factory holds no state, so every caller can share the single instance kept by the
        // holder class.
        return InstanceHolder.INSTANCE;
    }

    public static DocumentSchemeValidityCheckDataToEntityMapper newInstance() {
        return new DocumentSchemeValidityCheckDataToEntityMapper();
    }

    @Override
    public DocumentSchemeValidityCheckDataToEntityMapper get() {
        return newInstance();
    }

    // Holds the shared factory instance, created on first use
    public static final class InstanceHolder {
        public static final DocumentSchemeValidityCheckDataToEntityMapper_Factory INSTANCE = new DocumentSchemeValidityCheckDataToEntityMapper_Factory();
    }
}
