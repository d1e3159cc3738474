/*
 * Produces SessionConfigurationService objects: get() asks the SdkCoreApiService provider for a
 * value and passes it through newInstance to the constructor, so a new service is built on every
 * call.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote;

import javax.inject.Provider;

public final class SessionConfigurationService_Factory implements Provider {
    private final Provider<SdkCoreApiService> sdkCoreApiServiceProvider;

    /**
     * Stores the provider without calling it; the API service is requested only when get() runs.
     */
    public SessionConfigurationService_Factory(Provider<SdkCoreApiService> sdkCoreApiServiceProvider) {
        this.sdkCoreApiServiceProvider = sdkCoreApiServiceProvider;
    }

    @Override
    public SessionConfigurationService get() {
        return newInstance(sdkCoreApiServiceProvider.get());
    }

    public static SessionConfigurationService_Factory create(
            Provider<SdkCoreApiService> sdkCoreApiServiceProvider) {
        return new SessionConfigurationService_Factory(sdkCoreApiServiceProvider);
    }

    public static SessionConfigurationService newInstance(SdkCoreApiService sdkCoreApiService) {
        return new SessionConfigurationService(sdkCoreApiService);
    }
}
