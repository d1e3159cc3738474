/*
 * Builds DocumentSchemeValidityChecksRemoteDataSource for Dagger around a
 * DocumentSchemeValidityChecksApiService taken from a provider. get resolves the service only when
 * it is called and passes it to newInstance, which returns a new data source each time.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.data.remote;

import javax.inject.Provider;

public final class DocumentSchemeValidityChecksRemoteDataSource_Factory implements Provider<DocumentSchemeValidityChecksRemoteDataSource> {
    private final Provider<DocumentSchemeValidityChecksApiService> documentSchemeValidityCheckApiServiceProvider;

    public DocumentSchemeValidityChecksRemoteDataSource_Factory(Provider<DocumentSchemeValidityChecksApiService> documentSchemeValidityCheckApiServiceProvider) {
        this.documentSchemeValidityCheckApiServiceProvider = documentSchemeValidityCheckApiServiceProvider;
    }

    public static DocumentSchemeValidityChecksRemoteDataSource_Factory create(Provider<DocumentSchemeValidityChecksApiService> documentSchemeValidityCheckApiServiceProvider) {
        return new DocumentSchemeValidityChecksRemoteDataSource_Factory(documentSchemeValidityCheckApiServiceProvider);
    }

    /**
     * Lets callers that already hold an API service build the data source without a provider; get
     * goes through here, so both paths construct it the same way.
     */
    public static DocumentSchemeValidityChecksRemoteDataSource newInstance(DocumentSchemeValidityChecksApiService documentSchemeValidityChecksApiService) {
        return new DocumentSchemeValidityChecksRemoteDataSource(documentSchemeValidityChecksApiService);
    }

    @Override
    public DocumentSchemeValidityChecksRemoteDataSource get() {
        return newInstance(this.documentSchemeValidityCheckApiServiceProvider.get());
    }
}
