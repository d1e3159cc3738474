package com.renbelia.mobile.android.remote;

import android.content.Context;

/**
 * Each get() builds a new ApiServiceFactory. Nothing here keeps the result.
 */
public final class ApiServiceFactory_Factory implements a8.a_2<ApiServiceFactory> {
    public final a8.a_2<ServiceLocation> serviceLocationProvider;
    public final a8.a_2<Context> contextProvider;

    public ApiServiceFactory_Factory(a8.a_2<ServiceLocation> serviceLocationProvider, a8.a_2<Context> contextProvider) {
        this.serviceLocationProvider = serviceLocationProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ApiServiceFactory get() {
        // Both providers are read on every call, service location before context.
        return newInstance(serviceLocationProvider.get(), contextProvider.get());
    }

    public static ApiServiceFactory_Factory create(a8.a_2<ServiceLocation> serviceLocationProvider, a8.a_2<Context> contextProvider) {
        return new ApiServiceFactory_Factory(serviceLocationProvider, contextProvider);
    }

    public static ApiServiceFactory newInstance(ServiceLocation serviceLocation, Context context) {
        return new ApiServiceFactory(serviceLocation, context);
    }
}
