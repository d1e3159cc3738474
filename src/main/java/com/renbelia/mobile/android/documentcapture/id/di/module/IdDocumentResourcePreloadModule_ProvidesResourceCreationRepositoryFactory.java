/*
 * Produces the IDocumentResourceRepository<IDocumentResourceEntity> binding by asking a
 * ResourceRepositoryProvider to build one around an IdDocumentResourceRepository. The
 * ResourceRepositoryProvider is held directly rather than through a Provider, so the same instance
 * serves every get(). The IdDocumentResourceRepository is re-resolved on each call.
 */
package com.renbelia.mobile.android.documentcapture.id.di.module;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.resource.ResourceRepositoryProvider;

import provision.NullChecks;

public final class IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory implements Provider<IDocumentResourceRepository<IDocumentResourceEntity>> {
    public final ResourceRepositoryProvider resourceProvider;
    public final Provider<IdDocumentResourceRepository> repositoryProvider;
    
    public IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory(ResourceRepositoryProvider resourceProvider,
            Provider<IdDocumentResourceRepository> repositoryProvider) {
        this.resourceProvider = resourceProvider;
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public IDocumentResourceRepository<IDocumentResourceEntity> get() {
        return providesResourceCreationRepository(resourceProvider, repositoryProvider.get());
    }
    
    public static IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory create(
            ResourceRepositoryProvider resourceProvider,
            Provider<IdDocumentResourceRepository> repositoryProvider) {
        return new IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory(resourceProvider,
                repositoryProvider);
    }
    
    /**
     * This method is static so the same logic can be used with an IdDocumentResourceRepository
     * that is already resolved; get() is a thin wrapper around it.
     */
    public static IDocumentResourceRepository<IDocumentResourceEntity> providesResourceCreationRepository(
            ResourceRepositoryProvider resourceProvider, IdDocumentResourceRepository repositoryProvider) {
        IDocumentResourceRepository repository = resourceProvider.provideDocumentResourceRepository(repositoryProvider);
        // The repository goes through NullChecks.requireProvided before it is returned, so any
        // exception that call raises surfaces here, inside get().
        NullChecks.requireProvided(repository);
        return repository;
    }
}
