/*
 * Builds a DocumentScanDependencies from three injected parts: a navigator provider, a document
 * resource repository and a scan configuration mapper. The constructor and create only store the
 * Providers. Each get() call pulls a value from every stored Provider and hands them to the static
 * newInstance. Whether those parts are shared across calls therefore depends on how the Providers
 * are scoped.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.component.DocumentScanDependencies;
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper;

public final class IdDocumentScanDependenciesProvider_Factory implements Provider {
    /**
     * This field supplies the IdDocumentScanNavigatorProvider. flowProvider supplies the
     * IdDocumentResourceRepository and optionsProvider the ScanConfigurationMapper.
     */
    public final Provider<IdDocumentScanNavigatorProvider> repositoryProvider;
    public final Provider<IdDocumentResourceRepository> flowProvider;
    public final Provider<ScanConfigurationMapper> optionsProvider;

    public IdDocumentScanDependenciesProvider_Factory(Provider<IdDocumentScanNavigatorProvider> repositoryProvider,
            Provider<IdDocumentResourceRepository> flowProvider,
            Provider<ScanConfigurationMapper> optionsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.flowProvider = flowProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public DocumentScanDependencies get() {
        // The three get() calls run left to right, so an exception from an earlier Provider stops
        // the later ones from being resolved.
        return newInstance(repositoryProvider.get(), flowProvider.get(), optionsProvider.get());
    }

    public static IdDocumentScanDependenciesProvider_Factory create(Provider<IdDocumentScanNavigatorProvider> repositoryProvider,
            Provider<IdDocumentResourceRepository> flowProvider,
            Provider<ScanConfigurationMapper> optionsProvider) {
        return new IdDocumentScanDependenciesProvider_Factory(repositoryProvider, flowProvider, optionsProvider);
    }

    public static DocumentScanDependencies newInstance(IdDocumentScanNavigatorProvider repositoryProvider,
            IdDocumentResourceRepository flowProvider, ScanConfigurationMapper optionsProvider) {
        return new DocumentScanDependencies(repositoryProvider, flowProvider, optionsProvider);
    }
}
