/*
 * Supplies the ServiceLocation binding to Dagger, taken from the session held by the SessionHolder
 * module.
 */
package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.ServiceLocation;

public final class RemoteModule_ProvidesServiceLocationFactory implements dagger.internal.Factory<ServiceLocation> {
    public final SessionHolder module;

    public RemoteModule_ProvidesServiceLocationFactory(SessionHolder module) {
        this.module = module;
    }

    @Override
    public ServiceLocation get() {
        return providesServiceLocation(module);
    }

    public static RemoteModule_ProvidesServiceLocationFactory create(SessionHolder module) {
        return new RemoteModule_ProvidesServiceLocationFactory(module);
    }

    public static ServiceLocation providesServiceLocation(SessionHolder instance) {
        // Reads the field on every call, so a replaced session is reflected in the next get(); a
        // null session throws a NullPointerException here.
        ServiceLocation serviceLocation = instance.session.serviceLocation;
        // A null serviceLocation on an existing session fails here instead of entering the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(serviceLocation);
        return serviceLocation;
    }
}
