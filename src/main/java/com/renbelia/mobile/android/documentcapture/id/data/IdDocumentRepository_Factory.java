package com.renbelia.mobile.android.documentcapture.id.data;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.data.AssessmentEntityToAssessmentResultMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentRepository;
import com.renbelia.mobile.android.documentcapture.id.data2.ThrowableToDocsErrorMapper;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApi;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentDataSource;

/**
 * Wires IdDocumentRepository from five collaborators. These are the remote API, the data source,
 * the document and assessment mappers, and a ThrowableToDocsErrorMapper.
 */
public final class IdDocumentRepository_Factory implements a_2<IdDocumentRepository> {
    public final a_2<IdDocumentApi> apiProvider;
    public final a_2<IdDocumentDataSource> dataSourceProvider;
    public final a_2<DocumentEntityToDataMapper> documentMapperProvider;
    public final a_2<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider;
    /**
     * The field name speaks of upload exceptions, but the supplier yields
     * ThrowableToDocsErrorMapper. UploadExceptionToEntityMapper_Factory in this package builds
     * that type.
     */
    public final a_2<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider;

    public IdDocumentRepository_Factory(a_2<IdDocumentApi> apiProvider, a_2<IdDocumentDataSource> dataSourceProvider, a_2<DocumentEntityToDataMapper> documentMapperProvider, a_2<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider, a_2<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider) {
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.documentMapperProvider = documentMapperProvider;
        this.assessmentMapperProvider = assessmentMapperProvider;
        this.uploadExceptionMapperProvider = uploadExceptionMapperProvider;
    }

    public static IdDocumentRepository_Factory create(a_2<IdDocumentApi> apiProvider, a_2<IdDocumentDataSource> dataSourceProvider, a_2<DocumentEntityToDataMapper> documentMapperProvider, a_2<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider, a_2<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider) {
        return new IdDocumentRepository_Factory(apiProvider, dataSourceProvider, documentMapperProvider, assessmentMapperProvider, uploadExceptionMapperProvider);
    }

    public static IdDocumentRepository newInstance(IdDocumentApi idDocumentApi, IdDocumentDataSource idDocumentDataSource, DocumentEntityToDataMapper documentEntityToDataMapper, AssessmentEntityToAssessmentResultMapper assessmentEntityToAssessmentResultMapper, ThrowableToDocsErrorMapper throwableToDocsErrorMapper) {
        return new IdDocumentRepository(idDocumentApi, idDocumentDataSource, documentEntityToDataMapper, assessmentEntityToAssessmentResultMapper, throwableToDocsErrorMapper);
    }

    @Override
    public IdDocumentRepository get() {
        // All five suppliers are queried on every call, in constructor order. Nothing is kept
        // here, so any sharing between repositories depends on the suppliers.
        return newInstance(this.apiProvider.get(), this.dataSourceProvider.get(), this.documentMapperProvider.get(), this.assessmentMapperProvider.get(), this.uploadExceptionMapperProvider.get());
    }
}
