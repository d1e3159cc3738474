/*
 * Builds DocumentSchemeValidityChecksRepository for Dagger from four providers: the validity-check
 * data source, the mapper from assessment entities to validity-check requests, the mapper from
 * validity-check data to entities, and the mapper from remote errors to Yds errors. get takes one
 * value from each provider and hands them to newInstance, which calls the repository constructor.
 * Nothing is cached here, so each get call yields a new repository. The constructor and create
 * only store the providers, so no dependency is resolved until get runs.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.data;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper;

public final class DocumentSchemeValidityChecksRepository_Factory implements Provider<DocumentSchemeValidityChecksRepository> {
    private final Provider<DocumentSchemeAssessmentEntityToValidityCheckRequestMapper> assessmentEntityToValidityCheckRequestMapperProvider;
    private final Provider<RemoteErrorToYdsErrorMapper> remoteErrorToYdsErrorMapperProvider;
    private final Provider<IDocumentSchemeValidityChecksDataSource> remoteDataSourceProvider;
    private final Provider<DocumentSchemeValidityCheckDataToEntityMapper> validityCheckToEntityMapperProvider;

    /**
     * Arguments follow the repository constructor's order (data source, request mapper, entity
     * mapper, error mapper), not the field declaration order; create and newInstance keep that
     * same order.
     */
    public DocumentSchemeValidityChecksRepository_Factory(Provider<IDocumentSchemeValidityChecksDataSource> remoteDataSourceProvider, Provider<DocumentSchemeAssessmentEntityToValidityCheckRequestMapper> assessmentEntityToValidityCheckRequestMapperProvider, Provider<DocumentSchemeValidityCheckDataToEntityMapper> validityCheckToEntityMapperProvider, Provider<RemoteErrorToYdsErrorMapper> remoteErrorToYdsErrorMapperProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.assessmentEntityToValidityCheckRequestMapperProvider = assessmentEntityToValidityCheckRequestMapperProvider;
        this.validityCheckToEntityMapperProvider = validityCheckToEntityMapperProvider;
        this.remoteErrorToYdsErrorMapperProvider = remoteErrorToYdsErrorMapperProvider;
    }

    public static DocumentSchemeValidityChecksRepository_Factory create(Provider<IDocumentSchemeValidityChecksDataSource> remoteDataSourceProvider, Provider<DocumentSchemeAssessmentEntityToValidityCheckRequestMapper> assessmentEntityToValidityCheckRequestMapperProvider, Provider<DocumentSchemeValidityCheckDataToEntityMapper> validityCheckToEntityMapperProvider, Provider<RemoteErrorToYdsErrorMapper> remoteErrorToYdsErrorMapperProvider) {
        return new DocumentSchemeValidityChecksRepository_Factory(remoteDataSourceProvider, assessmentEntityToValidityCheckRequestMapperProvider, validityCheckToEntityMapperProvider, remoteErrorToYdsErrorMapperProvider);
    }

    public static DocumentSchemeValidityChecksRepository newInstance(IDocumentSchemeValidityChecksDataSource iDocumentSchemeValidityChecksDataSource, DocumentSchemeAssessmentEntityToValidityCheckRequestMapper documentSchemeAssessmentEntityToValidityCheckRequestMapper, DocumentSchemeValidityCheckDataToEntityMapper documentSchemeValidityCheckDataToEntityMapper, RemoteErrorToYdsErrorMapper remoteErrorToYdsErrorMapper) {
        return new DocumentSchemeValidityChecksRepository(iDocumentSchemeValidityChecksDataSource, documentSchemeAssessmentEntityToValidityCheckRequestMapper, documentSchemeValidityCheckDataToEntityMapper, remoteErrorToYdsErrorMapper);
    }

    @Override
    public DocumentSchemeValidityChecksRepository get() {
        // Providers are read in the constructor's order, and each dependency is resolved only now,
        // so a provider that fails makes get fail before any repository is built.
        return newInstance(this.remoteDataSourceProvider.get(), this.assessmentEntityToValidityCheckRequestMapperProvider.get(), this.validityCheckToEntityMapperProvider.get(), this.remoteErrorToYdsErrorMapperProvider.get());
    }
}
