/*
 * Creates DeleteSessionTokenService objects: each get() asks the held DeleteSessionTokenApiService
 * provider for a value and wraps it through newInstance.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote;

import javax.inject.Provider;

public final class DeleteSessionTokenService_Factory implements Provider {
    private final Provider<DeleteSessionTokenApiService> apiServiceProvider;

    public DeleteSessionTokenService_Factory(Provider<DeleteSessionTokenApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Nothing is cached, so two get() calls give two services, each built from a fresh provider
     * lookup.
     */
    @Override
    public DeleteSessionTokenService get() {
        return newInstance(apiServiceProvider.get());
    }

    public static DeleteSessionTokenService_Factory create(
            Provider<DeleteSessionTokenApiService> apiServiceProvider) {
        return new DeleteSessionTokenService_Factory(apiServiceProvider);
    }

    /**
     * Usable without a provider when the API service is already at hand.
     */
    public static DeleteSessionTokenService newInstance(DeleteSessionTokenApiService apiService) {
        return new DeleteSessionTokenService(apiService);
    }
}
