/*
 * Produces DocumentRequirementMapper instances built from a single DocumentTypeDataToEntityMapper.
 * create stores the provider, and get resolves it and delegates to newInstance, which can also be
 * called directly when a mapper is already in hand.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.data2.DocumentRequirementMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;

public final class DocumentResourceDataToEntityMapper_Factory implements Factory<DocumentRequirementMapper> {
    /**
     * Document-type mapper source, read once per get call.
     */
    public final Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider;

    public DocumentResourceDataToEntityMapper_Factory(Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
    }

    public static DocumentResourceDataToEntityMapper_Factory create(Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider) {
        return new DocumentResourceDataToEntityMapper_Factory(documentTypeMapperProvider);
    }

    public static DocumentRequirementMapper newInstance(DocumentTypeDataToEntityMapper documentTypeDataToEntityMapper) {
        return new DocumentRequirementMapper(documentTypeDataToEntityMapper);
    }

    @Override
    public DocumentRequirementMapper get() {
        // A new DocumentRequirementMapper is built on every call around whatever document-type
        // mapper the provider returns.
        return newInstance(this.documentTypeMapperProvider.get());
    }
}
