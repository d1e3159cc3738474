/*
 * Binds the IDocumentSchemeValidityChecksDataSource interface for Dagger by passing the concrete
 * DocumentSchemeValidityChecksRemoteDataSource, obtained from actualProvider, to the module's
 * providesDocumentSchemeValidityCheckDataSource method. get resolves the remote data source first
 * and then calls the static provides method, which rejects a null result from the module before
 * returning it. Code that depends on the interface receives whatever the module returns for the
 * remote source. Scoping is left to the providers around this factory.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.validity_checks.data.IDocumentSchemeValidityChecksDataSource;
import com.renbelia.mobile.android.yotisdkcore.validity_checks.data.remote.DocumentSchemeValidityChecksRemoteDataSource;

import dagger.internal.Preconditions;

public final class DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckDataSourceFactory implements Provider<IDocumentSchemeValidityChecksDataSource> {
    /**
     * Supplies the concrete remote data source and is asked again on every get call.
     */
    private final Provider<DocumentSchemeValidityChecksRemoteDataSource> actualProvider;
    private final DocumentSchemeValidityChecksModule module;

    public DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckDataSourceFactory(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<DocumentSchemeValidityChecksRemoteDataSource> actualProvider) {
        this.module = documentSchemeValidityChecksModule;
        this.actualProvider = actualProvider;
    }

    public static DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckDataSourceFactory create(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<DocumentSchemeValidityChecksRemoteDataSource> actualProvider) {
        return new DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckDataSourceFactory(documentSchemeValidityChecksModule, actualProvider);
    }

    public static IDocumentSchemeValidityChecksDataSource providesDocumentSchemeValidityCheckDataSource(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, DocumentSchemeValidityChecksRemoteDataSource documentSchemeValidityChecksRemoteDataSource) {
        IDocumentSchemeValidityChecksDataSource dataSource = documentSchemeValidityChecksModule.providesDocumentSchemeValidityCheckDataSource(documentSchemeValidityChecksRemoteDataSource);
        // A null from the module stops here with a NullPointerException and never reaches code
        // typed against the interface.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }

    @Override
    public IDocumentSchemeValidityChecksDataSource get() {
        return providesDocumentSchemeValidityCheckDataSource(this.module, this.actualProvider.get());
    }
}
