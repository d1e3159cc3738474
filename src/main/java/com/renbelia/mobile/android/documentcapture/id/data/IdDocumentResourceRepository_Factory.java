/*
 * Builds the data2 IdDocumentResourceRepository for a Dagger graph out of seven inputs: a remote
 * service, a local data source, a requirement cache store, a base URL string, a requirement
 * mapper, a document-type mapper and a remote-error mapper. The constructor and create only store
 * the seven providers. get resolves each one and forwards the results through newInstance in
 * constructor order. newInstance may be called directly to build the repository from ready-made
 * parts.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.data2.DocumentRequirementMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.local.IdDocumentResourceLocalDataSource;
import com.renbelia.mobile.android.documentcapture.id.remote.CreateIdDocumentResourceService;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

public final class IdDocumentResourceRepository_Factory implements Factory<IdDocumentResourceRepository> {
    /**
     * Supplies the CreateIdDocumentResourceService, the first argument.
     */
    public final Provider<CreateIdDocumentResourceService> resourceApiProvider;
    /**
     * Supplies the local resource data source, the second argument.
     */
    public final Provider<IdDocumentResourceLocalDataSource> resourceDataSourceProvider;
    /**
     * Supplies the requirement cache store, the third argument.
     */
    public final Provider<IRequirementCacheDataStore> cacheDataStoreProvider;
    /**
     * Plain String provider for the base URL, passed fourth; its type is only String, so the type
     * alone does not say which String the graph binds here.
     */
    public final Provider<String> baseUrlProvider;
    /**
     * Supplies the DocumentRequirementMapper, the fifth argument.
     */
    public final Provider<DocumentRequirementMapper> resourceMapperProvider;
    /**
     * Supplies the document-type mapper, the sixth argument.
     */
    public final Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider;
    /**
     * Supplies the remote-error mapper, the seventh and last argument.
     */
    public final Provider<RemoteErrorToYdsErrorMapper> errorMapperProvider;

    public IdDocumentResourceRepository_Factory(Provider<CreateIdDocumentResourceService> resourceApiProvider, Provider<IdDocumentResourceLocalDataSource> resourceDataSourceProvider, Provider<IRequirementCacheDataStore> cacheDataStoreProvider, Provider<String> baseUrlProvider, Provider<DocumentRequirementMapper> resourceMapperProvider, Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, Provider<RemoteErrorToYdsErrorMapper> errorMapperProvider) {
        this.resourceApiProvider = resourceApiProvider;
        this.resourceDataSourceProvider = resourceDataSourceProvider;
        this.cacheDataStoreProvider = cacheDataStoreProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.resourceMapperProvider = resourceMapperProvider;
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    /**
     * Keeps the providers unresolved, and nothing is fetched until get.
     */
    public static IdDocumentResourceRepository_Factory create(Provider<CreateIdDocumentResourceService> resourceApiProvider, Provider<IdDocumentResourceLocalDataSource> resourceDataSourceProvider, Provider<IRequirementCacheDataStore> cacheDataStoreProvider, Provider<String> baseUrlProvider, Provider<DocumentRequirementMapper> resourceMapperProvider, Provider<DocumentTypeEntityToDataMapper> documentTypeMapperProvider, Provider<RemoteErrorToYdsErrorMapper> errorMapperProvider) {
        return new IdDocumentResourceRepository_Factory(resourceApiProvider, resourceDataSourceProvider, cacheDataStoreProvider, baseUrlProvider, resourceMapperProvider, documentTypeMapperProvider, errorMapperProvider);
    }

    /**
     * The parameter named str is the base URL, taken from baseUrlProvider when called through get.
     */
    public static IdDocumentResourceRepository newInstance(CreateIdDocumentResourceService createIdDocumentResourceService, IdDocumentResourceLocalDataSource idDocumentResourceLocalDataSource, IRequirementCacheDataStore iRequirementCacheDataStore, String str, DocumentRequirementMapper documentRequirementMapper, DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper, RemoteErrorToYdsErrorMapper remoteErrorToYdsErrorMapper) {
        return new IdDocumentResourceRepository(createIdDocumentResourceService, idDocumentResourceLocalDataSource, iRequirementCacheDataStore, str, documentRequirementMapper, documentTypeEntityToDataMapper, remoteErrorToYdsErrorMapper);
    }

    @Override
    public IdDocumentResourceRepository get() {
        // Each get reads all seven providers once, in the same order as the constructor, and
        // returns a new repository.
        return newInstance(this.resourceApiProvider.get(), this.resourceDataSourceProvider.get(), this.cacheDataStoreProvider.get(), this.baseUrlProvider.get(), this.resourceMapperProvider.get(), this.documentTypeMapperProvider.get(), this.errorMapperProvider.get());
    }
}
