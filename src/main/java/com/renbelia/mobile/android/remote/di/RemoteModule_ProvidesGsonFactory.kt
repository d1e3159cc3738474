/*
 * Provides the Gson instance to Dagger. get() resolves an ApiServiceFactory and calls the static
 * method, which takes its result from the static ApiServiceFactory.createGson rather than from the
 * injected instance.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.google.gson.Gson
import com.renbelia.mobile.android.remote.ApiServiceFactory

class RemoteModule_ProvidesGsonFactory(
    @JvmField val module: SessionHolder,
    @JvmField val apiServiceFactoryProvider: Provider<ApiServiceFactory>
) : Factory<Gson> {
    override fun get(): Gson = providesGson(module, apiServiceFactoryProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            apiServiceFactoryProvider: Provider<ApiServiceFactory>
        ): RemoteModule_ProvidesGsonFactory =
            RemoteModule_ProvidesGsonFactory(module, apiServiceFactoryProvider)

        // Neither argument is read; each call returns whatever createGson produces.
        @JvmStatic
        fun providesGson(module: SessionHolder, apiServiceFactory: ApiServiceFactory): Gson =
            ApiServiceFactory.createGson()
    }
}
