package com.renbelia.mobile.android.remote.di

import a8.a_2
import com.google.gson.Gson
import com.renbelia.mobile.android.remote.ApiServiceFactory

class RemoteModule_ProvidesGsonFactory(
    @JvmField val module: SessionHolder,
    @JvmField val apiServiceFactoryProvider: a_2<ApiServiceFactory>
) : a_2<Gson> {
    override fun get(): Gson = providesGson(module, apiServiceFactoryProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            apiServiceFactoryProvider: a_2<ApiServiceFactory>
        ): RemoteModule_ProvidesGsonFactory =
            RemoteModule_ProvidesGsonFactory(module, apiServiceFactoryProvider)

        // The Gson comes from ApiServiceFactory.createGson(), not from the GsonBuilder provider,
        // so settings made on that builder are not applied through this path.
        @JvmStatic
        fun providesGson(module: SessionHolder, apiServiceFactory: ApiServiceFactory): Gson =
            ApiServiceFactory.createGson()
    }
}
