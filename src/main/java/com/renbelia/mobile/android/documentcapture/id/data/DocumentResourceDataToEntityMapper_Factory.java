package com.renbelia.mobile.android.documentcapture.id.data;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.id.data2.DocumentRequirementMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;

/**
 * Named for a resource mapper, but it yields DocumentRequirementMapper. Binding follows the type
 * argument, not the class name.
 */
public final class DocumentResourceDataToEntityMapper_Factory implements a_2<DocumentRequirementMapper> {
    public final a_2<DocumentTypeDataToEntityMapper> documentTypeMapperProvider;

    public DocumentResourceDataToEntityMapper_Factory(a_2<DocumentTypeDataToEntityMapper> documentTypeMapperProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
    }

    public static DocumentResourceDataToEntityMapper_Factory create(a_2<DocumentTypeDataToEntityMapper> documentTypeMapperProvider) {
        return new DocumentResourceDataToEntityMapper_Factory(documentTypeMapperProvider);
    }

    public static DocumentRequirementMapper newInstance(DocumentTypeDataToEntityMapper documentTypeDataToEntityMapper) {
        return new DocumentRequirementMapper(documentTypeDataToEntityMapper);
    }

    @Override
    public DocumentRequirementMapper get() {
        // A new mapper per call, wrapping whatever document type mapper the supplier returns.
        return newInstance(this.documentTypeMapperProvider.get());
    }
}
