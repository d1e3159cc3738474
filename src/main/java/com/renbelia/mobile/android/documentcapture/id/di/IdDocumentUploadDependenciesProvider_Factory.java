/*
 * Assembles a DocumentUploadDependencies from six parts. These are an upload navigator provider,
 * the document repository, a mapper from scan result view data to entities, the UploadView, a
 * mapper from document errors to session status, and an interactor that reduces document image
 * size. The constructor and create only keep the six Providers. Every get() resolves each of them
 * in declaration order and passes the results to newInstance. newInstance forwards them by
 * position to the DocumentUploadDependencies constructor.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.documentcapture.id.component.DocumentUploadDependencies;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentRepository;
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentUploadNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.ui.DocumentErrorToSessionStatusMapper;
import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.view.upload.UploadView;

public final class IdDocumentUploadDependenciesProvider_Factory implements Provider {
    /**
     * The field names do not follow the held types. uploadRepositoryProvider supplies the
     * navigator provider, uploadProvider the IdDocumentRepository, uploadStorageProvider the
     * scan-result mapper and uploadEventsProvider the error-to-status mapper.
     */
    public final Provider<IdDocumentUploadNavigatorProvider> uploadRepositoryProvider;
    public final Provider<IdDocumentRepository> uploadProvider;
    public final Provider<IdDocumentScanResultViewDataToEntityMapper> uploadStorageProvider;
    public final Provider<UploadView> uploadViewProvider;
    public final Provider<DocumentErrorToSessionStatusMapper> uploadEventsProvider;
    /**
     * This field is typed to ReduceDocumentImageSizeInteractor<IDocumentEntity>, so a Provider for
     * an interactor of another entity type cannot be passed in at compile time.
     */
    public final Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> reduceInteractorProvider;
    
    public IdDocumentUploadDependenciesProvider_Factory(Provider<IdDocumentUploadNavigatorProvider> uploadRepositoryProvider,
            Provider<IdDocumentRepository> uploadProvider,
            Provider<IdDocumentScanResultViewDataToEntityMapper> uploadStorageProvider,
            Provider<UploadView> uploadViewProvider,
            Provider<DocumentErrorToSessionStatusMapper> uploadEventsProvider,
            Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> reduceInteractorProvider) {
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.uploadProvider = uploadProvider;
        this.uploadStorageProvider = uploadStorageProvider;
        this.uploadViewProvider = uploadViewProvider;
        this.uploadEventsProvider = uploadEventsProvider;
        this.reduceInteractorProvider = reduceInteractorProvider;
    }
    
    @Override
    public DocumentUploadDependencies get() {
        // Six Provider lookups happen on each call with no caching here. A new
        // DocumentUploadDependencies object is built every time, and any reuse of its parts comes
        // only from the Providers' own scoping.
        return newInstance(uploadRepositoryProvider.get(),
                uploadProvider.get(),
                uploadStorageProvider.get(),
                uploadViewProvider.get(),
                uploadEventsProvider.get(),
                reduceInteractorProvider.get());
    }
    
    public static IdDocumentUploadDependenciesProvider_Factory create(
            Provider<IdDocumentUploadNavigatorProvider> uploadRepositoryProvider,
            Provider<IdDocumentRepository> uploadProvider,
            Provider<IdDocumentScanResultViewDataToEntityMapper> uploadStorageProvider,
            Provider<UploadView> uploadViewProvider,
            Provider<DocumentErrorToSessionStatusMapper> uploadEventsProvider,
            Provider<ReduceDocumentImageSizeInteractor<IDocumentEntity>> reduceInteractorProvider) {
        return new IdDocumentUploadDependenciesProvider_Factory(uploadRepositoryProvider,
                uploadProvider,
                uploadStorageProvider,
                uploadViewProvider,
                uploadEventsProvider,
                reduceInteractorProvider);
    }
    
    /**
     * Does no validation; it only forwards its six arguments in the order received.
     */
    public static DocumentUploadDependencies newInstance(IdDocumentUploadNavigatorProvider uploadRepositoryProvider,
            IdDocumentRepository uploadProvider,
            IdDocumentScanResultViewDataToEntityMapper uploadStorageProvider,
            UploadView uploadViewProvider,
            DocumentErrorToSessionStatusMapper uploadEventsProvider,
            ReduceDocumentImageSizeInteractor<IDocumentEntity> reduceInteractorProvider) {
        return new DocumentUploadDependencies(uploadRepositoryProvider,
                uploadProvider,
                uploadStorageProvider,
                uploadViewProvider,
                uploadEventsProvider,
                reduceInteractorProvider);
    }
}
