/*
 * Builds ApiServiceFactory objects for a Dagger graph from two providers, one for a
 * ServiceLocation and one for an Android Context. Each call to get() asks both providers for a
 * value at that moment and passes them to newInstance, so this factory keeps no built object of
 * its own.
 */
package com.renbelia.mobile.android.remote;

import android.content.Context;

public final class ApiServiceFactory_Factory implements dagger.internal.Factory<ApiServiceFactory> {
    public final dagger.internal.Provider<ServiceLocation> serviceLocationProvider;
    public final dagger.internal.Provider<Context> contextProvider;

    public ApiServiceFactory_Factory(dagger.internal.Provider<ServiceLocation> serviceLocationProvider, dagger.internal.Provider<Context> contextProvider) {
        this.serviceLocationProvider = serviceLocationProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ApiServiceFactory get() {
        // Both providers are asked on every call, so whether callers share one ApiServiceFactory
        // depends only on how those providers are scoped.
        return newInstance(serviceLocationProvider.get(), contextProvider.get());
    }

    public static ApiServiceFactory_Factory create(dagger.internal.Provider<ServiceLocation> serviceLocationProvider, dagger.internal.Provider<Context> contextProvider) {
        return new ApiServiceFactory_Factory(serviceLocationProvider, contextProvider);
    }

    public static ApiServiceFactory newInstance(ServiceLocation serviceLocation, Context context) {
        return new ApiServiceFactory(serviceLocation, context);
    }
}
