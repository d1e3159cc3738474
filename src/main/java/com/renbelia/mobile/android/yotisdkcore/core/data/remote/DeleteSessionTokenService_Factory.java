package com.renbelia.mobile.android.yotisdkcore.core.data.remote;

import inject.AppBarBinding;

/**
 * Wraps the DeleteSessionTokenApiService binding. The API service is resolved at each get(), and
 * each call yields a new DeleteSessionTokenService.
 */
public final class DeleteSessionTokenService_Factory implements AppBarBinding {
    private final AppBarBinding<DeleteSessionTokenApiService> apiServiceProvider;

    public DeleteSessionTokenService_Factory(AppBarBinding<DeleteSessionTokenApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DeleteSessionTokenService get() {
        return newInstance(apiServiceProvider.get());
    }

    public static DeleteSessionTokenService_Factory create(
            AppBarBinding<DeleteSessionTokenApiService> apiServiceProvider) {
        return new DeleteSessionTokenService_Factory(apiServiceProvider);
    }

    public static DeleteSessionTokenService newInstance(DeleteSessionTokenApiService apiService) {
        return new DeleteSessionTokenService(apiService);
    }
}
