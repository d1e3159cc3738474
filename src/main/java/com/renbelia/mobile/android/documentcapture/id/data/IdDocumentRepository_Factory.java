/*
 * Assembles the data2 IdDocumentRepository for a Dagger graph using five collaborators: a remote
 * API, a data source, a document-to-data mapper, an assessment-result mapper and a
 * ThrowableToDocsErrorMapper. The constructor and create only capture the five providers. get
 * resolves each one once and passes the results through newInstance, whose argument order mirrors
 * the repository constructor. newInstance can be used on its own when the five objects already
 * exist.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.data.AssessmentEntityToAssessmentResultMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentRepository;
import com.renbelia.mobile.android.documentcapture.id.data2.ThrowableToDocsErrorMapper;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApi;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentDataSource;

public final class IdDocumentRepository_Factory implements Factory<IdDocumentRepository> {
    /**
     * Supplies the IdDocumentApi, the first constructor argument.
     */
    public final Provider<IdDocumentApi> apiProvider;
    /**
     * Supplies the IdDocumentDataSource, the second argument.
     */
    public final Provider<IdDocumentDataSource> dataSourceProvider;
    /**
     * Supplies the DocumentEntityToDataMapper, the third argument.
     */
    public final Provider<DocumentEntityToDataMapper> documentMapperProvider;
    /**
     * Supplies the assessment-result mapper, the fourth argument.
     */
    public final Provider<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider;
    /**
     * Supplies the ThrowableToDocsErrorMapper, passed as the fifth and last argument.
     */
    public final Provider<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider;

    public IdDocumentRepository_Factory(Provider<IdDocumentApi> apiProvider, Provider<IdDocumentDataSource> dataSourceProvider, Provider<DocumentEntityToDataMapper> documentMapperProvider, Provider<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider, Provider<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider) {
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.documentMapperProvider = documentMapperProvider;
        this.assessmentMapperProvider = assessmentMapperProvider;
        this.uploadExceptionMapperProvider = uploadExceptionMapperProvider;
    }

    public static IdDocumentRepository_Factory create(Provider<IdDocumentApi> apiProvider, Provider<IdDocumentDataSource> dataSourceProvider, Provider<DocumentEntityToDataMapper> documentMapperProvider, Provider<AssessmentEntityToAssessmentResultMapper> assessmentMapperProvider, Provider<ThrowableToDocsErrorMapper> uploadExceptionMapperProvider) {
        return new IdDocumentRepository_Factory(apiProvider, dataSourceProvider, documentMapperProvider, assessmentMapperProvider, uploadExceptionMapperProvider);
    }

    public static IdDocumentRepository newInstance(IdDocumentApi idDocumentApi, IdDocumentDataSource idDocumentDataSource, DocumentEntityToDataMapper documentEntityToDataMapper, AssessmentEntityToAssessmentResultMapper assessmentEntityToAssessmentResultMapper, ThrowableToDocsErrorMapper throwableToDocsErrorMapper) {
        // These argument positions fix which collaborator the repository receives in each slot.
        return new IdDocumentRepository(idDocumentApi, idDocumentDataSource, documentEntityToDataMapper, assessmentEntityToAssessmentResultMapper, throwableToDocsErrorMapper);
    }

    @Override
    public IdDocumentRepository get() {
        // All five providers are read on each call in constructor order, so every get returns a
        // separate repository instance.
        return newInstance(this.apiProvider.get(), this.dataSourceProvider.get(), this.documentMapperProvider.get(), this.assessmentMapperProvider.get(), this.uploadExceptionMapperProvider.get());
    }
}
