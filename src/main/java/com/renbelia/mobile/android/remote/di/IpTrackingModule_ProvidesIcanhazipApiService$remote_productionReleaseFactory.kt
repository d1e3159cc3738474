/*
 * Supplies the IcanhazipApiService to Dagger. get() takes a Gson from its provider and hands it to
 * the static method, which builds an OkHttp client, a Retrofit instance pointed at icanhazip.com,
 * and the service proxy. Nothing is cached here, so each get() call runs the whole build again.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IcanhazipApiService
import httpclient.OkHttpClientFactory
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class `IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val gsonProvider: Provider<Gson>
) : Factory<IcanhazipApiService> {
    override fun get(): IcanhazipApiService =
        `providesIcanhazipApiService$remote_productionRelease`(module, gsonProvider.get())

    companion object {
        @JvmStatic
        fun create(module: RemoteModuleMarker, gsonProvider: Provider<Gson>):
                `IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory`(
                module, gsonProvider)

        @JvmStatic
        fun `providesIcanhazipApiService$remote_productionRelease`(
            module: RemoteModuleMarker,
            gson: Gson
        ): IcanhazipApiService {
            val clientFactory = OkHttpClientFactory.INSTANCE
            val interceptor = HttpLoggingInterceptor()
            // Level NONE makes OkHttp's logging interceptor write nothing, so it never logs
            // request or response data for this service.
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClientFactory.createClient(clientFactory, setOf(interceptor))
            // The NetworkResponse call adapter factory lets service methods declare that library's
            // response wrapper as their return type.
            val factory = NetworkResponseAdapterFactory()
            val builder = Retrofit.Builder()
            builder.baseUrl("https://icanhazip.com/")
            builder.client(client)
            builder.addCallAdapterFactory(factory)
            val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson)
            builder.addConverterFactory(converterFactory)
            val service = builder.build().create(IcanhazipApiService::class.java)
            // Dagger's check throws a NullPointerException if Retrofit's create returned null, so
            // a null never enters the graph.
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}
