package com.renbelia.mobile.android.documentcapture.domain;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;

/**
 * The fields are declared in a different order from the constructor. The constructor, create() and
 * newInstance() all take the document resource repository first and the requirement repository
 * second.
 */
public final class PreloadDocumentResourceUseCase_Factory implements a_2<PreloadDocumentResourceUseCase> {
    public final a_2<DocumentRequirementRepository> requirementRepositoryProvider;
    public final a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;

    public PreloadDocumentResourceUseCase_Factory(a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider, a_2<DocumentRequirementRepository> requirementRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.requirementRepositoryProvider = requirementRepositoryProvider;
    }

    public static PreloadDocumentResourceUseCase_Factory create(a_2<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider, a_2<DocumentRequirementRepository> requirementRepositoryProvider) {
        return new PreloadDocumentResourceUseCase_Factory(repositoryProvider, requirementRepositoryProvider);
    }

    public static PreloadDocumentResourceUseCase newInstance(IDocumentResourceRepository<IDocumentResourceEntity> iDocumentResourceRepository, DocumentRequirementRepository documentRequirementRepository) {
        return new PreloadDocumentResourceUseCase(iDocumentResourceRepository, documentRequirementRepository);
    }

    @Override
    public PreloadDocumentResourceUseCase get() {
        // Both suppliers are read on every call, repository first, and a new use case is returned
        // each time. Whatever they return is passed on as is.
        return newInstance(this.repositoryProvider.get(), this.requirementRepositoryProvider.get());
    }
}
