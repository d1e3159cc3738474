/*
 * Supplies the DocumentSchemeValidityChecksApiService to Dagger by delegating to the module's
 * providesDocumentSchemeValidityCheckApiService method with an ApiServiceFactory, an OkHttpClient
 * and a Retrofit CallAdapter.Factory. The constructor stores the module instance and three
 * providers. get resolves the providers in the order factory, client, adapter factory and forwards
 * them with the module to the static provides method. That static method checks the module's
 * result for null before returning it, so a module that yields null fails here and null is not
 * passed further into the graph.
 */
package com.renbelia.mobile.android.yotisdkcore.validity_checks.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.validity_checks.data.remote.DocumentSchemeValidityChecksApiService;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;

public final class DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckApiServiceFactory implements Provider<DocumentSchemeValidityChecksApiService> {
    private final Provider<ApiServiceFactory> apiServiceFactoryProvider;
    private final Provider<CallAdapter.Factory> networkAdapterResponseFactoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Kept as an object because the provides method is an instance method, called on this module
     * rather than statically.
     */
    private final DocumentSchemeValidityChecksModule module;

    public DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckApiServiceFactory(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<ApiServiceFactory> apiServiceFactoryProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> networkAdapterResponseFactoryProvider) {
        this.module = documentSchemeValidityChecksModule;
        this.apiServiceFactoryProvider = apiServiceFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.networkAdapterResponseFactoryProvider = networkAdapterResponseFactoryProvider;
    }

    public static DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckApiServiceFactory create(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, Provider<ApiServiceFactory> apiServiceFactoryProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> networkAdapterResponseFactoryProvider) {
        return new DocumentSchemeValidityChecksModule_ProvidesDocumentSchemeValidityCheckApiServiceFactory(documentSchemeValidityChecksModule, apiServiceFactoryProvider, okHttpClientProvider, networkAdapterResponseFactoryProvider);
    }

    public static DocumentSchemeValidityChecksApiService providesDocumentSchemeValidityCheckApiService(DocumentSchemeValidityChecksModule documentSchemeValidityChecksModule, ApiServiceFactory apiServiceFactory, OkHttpClient okHttpClient, CallAdapter.Factory networkAdapterResponseFactory) {
        DocumentSchemeValidityChecksApiService service = documentSchemeValidityChecksModule.providesDocumentSchemeValidityCheckApiService(apiServiceFactory, okHttpClient, networkAdapterResponseFactory);
        // Throws a NullPointerException when the module returned null, so callers of get never
        // receive a null service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public DocumentSchemeValidityChecksApiService get() {
        return providesDocumentSchemeValidityCheckApiService(this.module, this.apiServiceFactoryProvider.get(), this.okHttpClientProvider.get(), this.networkAdapterResponseFactoryProvider.get());
    }
}
