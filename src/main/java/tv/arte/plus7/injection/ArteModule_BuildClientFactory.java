/*
 * Produces the OkHttpClient by passing the application Context to ArteModule.buildClient and
 * checking that the module did not return null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ArteModule_BuildClientFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    public ArteModule_BuildClientFactory(ArteModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public OkHttpClient get() {
        // Asks for a Context and builds a client on every call; this class holds on to no client.
        return buildClient(module, appContextProvider.get());
    }

    public static OkHttpClient buildClient(ArteModule instance, Context context) {
        OkHttpClient client = instance.buildClient(context);
        // A null from the module becomes a NullPointerException here.
        Preconditions.checkNotNull(client);
        return client;
    }

    public static ArteModule_BuildClientFactory create(ArteModule module, Provider<Context> appContextProvider) {
        return new ArteModule_BuildClientFactory(module, appContextProvider);
    }
}
