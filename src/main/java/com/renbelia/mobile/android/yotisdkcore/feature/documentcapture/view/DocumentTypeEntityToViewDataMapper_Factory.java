/*
 * Supplies DocumentTypeEntityToViewDataMapper objects through Dagger's Factory interface: get()
 * and the static newInstance() both construct a new mapper per call, and create() returns the
 * single lazily built factory.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view;

import dagger.internal.Factory;

public final class DocumentTypeEntityToViewDataMapper_Factory implements Factory<DocumentTypeEntityToViewDataMapper> {
    @Override
    public DocumentTypeEntityToViewDataMapper get() {
        // No caching happens here, so two get() calls yield two distinct mappers.
        return newInstance();
    }

    public static DocumentTypeEntityToViewDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DocumentTypeEntityToViewDataMapper newInstance() {
        return new DocumentTypeEntityToViewDataMapper();
    }

    public static final class InstanceHolder {
        public static final DocumentTypeEntityToViewDataMapper_Factory INSTANCE = new DocumentTypeEntityToViewDataMapper_Factory();
    }
}
