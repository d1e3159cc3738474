/*
 * Provides UploadDocumentUseCase instances for a Dagger graph by combining a document repository
 * typed to IDocumentEntity with a requirement repository typed to DocumentRequirementEntity. The
 * factory stores both providers at construction and resolves them only inside get, then delegates
 * to newInstance. newInstance can also be called directly when the caller already holds both
 * repositories.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.yotisdkcore.core.data.RequirementRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity;

public final class UploadDocumentUseCase_Factory implements Factory<UploadDocumentUseCase> {
    /**
     * Source of the document repository, read once per get call.
     */
    public final Provider<IDocumentRepository<IDocumentEntity>> documentRepositoryProvider;
    /**
     * Source of the requirement repository holding DocumentRequirementEntity values, also read
     * once per get call.
     */
    public final Provider<RequirementRepository<DocumentRequirementEntity>> requirementRepositoryProvider;

    public UploadDocumentUseCase_Factory(Provider<IDocumentRepository<IDocumentEntity>> documentRepositoryProvider, Provider<RequirementRepository<DocumentRequirementEntity>> requirementRepositoryProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.requirementRepositoryProvider = requirementRepositoryProvider;
    }

    public static UploadDocumentUseCase_Factory create(Provider<IDocumentRepository<IDocumentEntity>> documentRepositoryProvider, Provider<RequirementRepository<DocumentRequirementEntity>> requirementRepositoryProvider) {
        return new UploadDocumentUseCase_Factory(documentRepositoryProvider, requirementRepositoryProvider);
    }

    public static UploadDocumentUseCase newInstance(IDocumentRepository<IDocumentEntity> iDocumentRepository, RequirementRepository<DocumentRequirementEntity> requirementRepository) {
        return new UploadDocumentUseCase(iDocumentRepository, requirementRepository);
    }

    @Override
    public UploadDocumentUseCase get() {
        // The document repository goes first and the requirement repository second, matching the
        // constructor that newInstance calls.
        return newInstance(this.documentRepositoryProvider.get(), this.requirementRepositoryProvider.get());
    }
}
