/*
 * Supplies the IpifyApiService. get() fetches Gson from its provider, and the static method builds
 * an OkHttp client with a silent logging interceptor, a Retrofit instance based at api.ipify.org,
 * and the service proxy from it. Nothing is cached, so each get() yields a new client, Retrofit
 * instance and proxy.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyApiService
import httpclient.OkHttpClientFactory
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class `IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val gsonProvider: Provider<Gson>
) : Factory<IpifyApiService> {
    override fun get(): IpifyApiService =
        `providesIpifyApiService$remote_productionRelease`(module, gsonProvider.get())

    companion object {
        @JvmStatic
        fun create(module: RemoteModuleMarker, gsonProvider: Provider<Gson>):
                `IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory`(module, gsonProvider)

        @JvmStatic
        fun `providesIpifyApiService$remote_productionRelease`(
            module: RemoteModuleMarker,
            gson: Gson
        ): IpifyApiService {
            val clientFactory = OkHttpClientFactory.INSTANCE
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClientFactory.createClient(clientFactory, setOf(interceptor))
            val factory = NetworkResponseAdapterFactory()
            val builder = Retrofit.Builder()
            // The base URL has no path, which OkHttp parses as the root path "/". This satisfies
            // Retrofit's rule that a base URL must end in a slash.
            builder.baseUrl("https://api.ipify.org")
            builder.client(client)
            builder.addCallAdapterFactory(factory)
            // The injected Gson becomes the converter for request and response bodies, so its
            // settings decide how this service's JSON is mapped.
            val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson)
            builder.addConverterFactory(converterFactory)
            val service = builder.build().create(IpifyApiService::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}
