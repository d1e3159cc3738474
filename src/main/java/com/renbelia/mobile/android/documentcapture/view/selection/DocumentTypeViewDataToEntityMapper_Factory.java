/*
 * Supplies DocumentTypeViewDataToEntityMapper objects to Dagger. The mapper needs no dependencies,
 * so the one shared factory from create() serves every request, and each get() builds a new
 * mapper.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

public final class DocumentTypeViewDataToEntityMapper_Factory implements dagger.internal.Factory {

    /**
     * The nested holder delays creating INSTANCE until create() first reads it, relying on JVM
     * class initialisation.
     */
    public static final class DocumentTypeViewDataToEntityMapperFactoryHolder {
        public static final DocumentTypeViewDataToEntityMapper_Factory INSTANCE = new DocumentTypeViewDataToEntityMapper_Factory();
    }

    @Override
    public DocumentTypeViewDataToEntityMapper get() {
        return newInstance();
    }

    public static DocumentTypeViewDataToEntityMapper_Factory create() {
        return DocumentTypeViewDataToEntityMapperFactoryHolder.INSTANCE;
    }

    public static DocumentTypeViewDataToEntityMapper newInstance() {
        return new DocumentTypeViewDataToEntityMapper();
    }
}
