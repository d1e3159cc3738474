/*
 * Supplies Retrofit's CallAdapter.Factory binding to Dagger, backed by a
 * NetworkResponseAdapterFactory; the SessionHolder is kept as the module passed to the provides
 * method.
 */
package com.renbelia.mobile.android.remote.di;

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory;

import retrofit2.CallAdapter;

public final class RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory implements dagger.internal.Factory<CallAdapter.Factory> {
    public final SessionHolder module;

    public RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory(SessionHolder module) {
        this.module = module;
    }

    @Override
    public CallAdapter.Factory get() {
        return providesNetworkResponseAdapterFactory(module);
    }

    public static RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory create(
            SessionHolder module) {
        return new RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory(module);
    }

    public static CallAdapter.Factory providesNetworkResponseAdapterFactory(SessionHolder instance) {
        // Each call builds a separate adapter factory; a constructor call cannot yield null, so no
        // provides check is needed here.
        return new NetworkResponseAdapterFactory();
    }
}
