/*
 * Binds the IDocumentSchemeValidityChecksRepository interface for Dagger by handing the concrete
 * DocumentSchemeValidityChecksRepository, taken from actualProvider, to the module's
 * providesDocumentSchemeValidityCheckRepository method. get first resolves the concrete repository
 * and then calls the static provides method, which checks the module's result for null before
 * returning it.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.validity_checks.data.DocumentSchemeValidityChecksRepository;
import com.renbelia.mobile.android.yotisdkcore.validity_checks.domain.IDocumentSchemeValidityChecksRepository;

import dagger.internal.Preconditions;

public final class DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckRepositoryFactory implements Provider<IDocumentSchemeValidityChecksRepository> {
    private final Provider<DocumentSchemeValidityChecksRepository> actualProvider;
    private final DocumentSchemeValidityChecksModule module;

    public DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckRepositoryFactory(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<DocumentSchemeValidityChecksRepository> actualProvider) {
        this.module = documentSchemeValidityChecksModule;
        this.actualProvider = actualProvider;
    }

    public static DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckRepositoryFactory create(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<DocumentSchemeValidityChecksRepository> actualProvider) {
        return new DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckRepositoryFactory(documentSchemeValidityChecksModule, actualProvider);
    }

    /**
     * Can be used without a factory instance when the caller already holds the module and a
     * concrete repository; the module decides which object is exposed under the interface.
     */
    public static IDocumentSchemeValidityChecksRepository providesDocumentSchemeValidityCheckRepository(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, DocumentSchemeValidityChecksRepository documentSchemeValidityChecksRepository) {
        IDocumentSchemeValidityChecksRepository repository = documentSchemeValidityChecksModule.providesDocumentSchemeValidityCheckRepository(documentSchemeValidityChecksRepository);
        // Throws a NullPointerException when the module returned null, so get never yields a null
        // repository.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public IDocumentSchemeValidityChecksRepository get() {
        return providesDocumentSchemeValidityCheckRepository(this.module, this.actualProvider.get());
    }
}
