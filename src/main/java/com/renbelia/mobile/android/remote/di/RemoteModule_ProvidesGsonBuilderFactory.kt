/*
 * Gives Dagger a preconfigured GsonBuilder. get() resolves an ApiServiceFactory and passes it
 * along, but the static method builds the builder from scratch, sets four of its fields, and
 * returns it without calling create().
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.renbelia.mobile.android.remote.ApiServiceFactory

class RemoteModule_ProvidesGsonBuilderFactory(
    @JvmField val module: SessionHolder,
    @JvmField val apiServiceFactoryProvider: Provider<ApiServiceFactory>
) : Factory<GsonBuilder> {
    override fun get(): GsonBuilder = providesGsonBuilder(module, apiServiceFactoryProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            apiServiceFactoryProvider: Provider<ApiServiceFactory>
        ): RemoteModule_ProvidesGsonBuilderFactory =
            RemoteModule_ProvidesGsonBuilderFactory(module, apiServiceFactoryProvider)

        @JvmStatic
        fun providesGsonBuilder(module: SessionHolder, apiServiceFactory: ApiServiceFactory):
                GsonBuilder {
            // A new builder is made on each call, and returning it unbuilt lets the caller add
            // settings before producing a Gson.
            val builder = GsonBuilder()
            builder.l = true
            builder.g = "yyyy-MM-dd"
            builder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            builder.j = true
            return builder
        }
    }
}
