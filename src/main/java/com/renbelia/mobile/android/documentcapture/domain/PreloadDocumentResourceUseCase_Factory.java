/*
 * Builds PreloadDocumentResourceUseCase objects for a Dagger graph from two providers, a resource
 * repository and a requirement repository. create and the constructor only store the providers,
 * and nothing is resolved until get. get pulls one value from each provider and passes them
 * through newInstance to the use case constructor.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;

public final class PreloadDocumentResourceUseCase_Factory implements Factory<PreloadDocumentResourceUseCase> {
    public final Provider<DocumentRequirementRepository> requirementRepositoryProvider;
    public final Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider;

    /**
     * Parameters come resource repository first and requirement repository second, the reverse of
     * the field declarations, so callers of create must keep this order.
     */
    public PreloadDocumentResourceUseCase_Factory(Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider, Provider<DocumentRequirementRepository> requirementRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.requirementRepositoryProvider = requirementRepositoryProvider;
    }

    public static PreloadDocumentResourceUseCase_Factory create(Provider<IDocumentResourceRepository<IDocumentResourceEntity>> repositoryProvider, Provider<DocumentRequirementRepository> requirementRepositoryProvider) {
        return new PreloadDocumentResourceUseCase_Factory(repositoryProvider, requirementRepositoryProvider);
    }

    public static PreloadDocumentResourceUseCase newInstance(IDocumentResourceRepository<IDocumentResourceEntity> iDocumentResourceRepository, DocumentRequirementRepository documentRequirementRepository) {
        return new PreloadDocumentResourceUseCase(iDocumentResourceRepository, documentRequirementRepository);
    }

    @Override
    public PreloadDocumentResourceUseCase get() {
        // Argument order must match the use case constructor: resource repository, then
        // requirement repository.
        return newInstance(this.repositoryProvider.get(), this.requirementRepositoryProvider.get());
    }
}
