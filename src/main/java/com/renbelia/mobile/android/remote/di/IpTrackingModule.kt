/*
 * Wires the IP lookup stack into a Dagger graph. Two Retrofit services are built against separate
 * public hosts, each with its own OkHttp client that carries a logging interceptor, plus a call
 * adapter that lets methods return NetworkResponse values. The concrete sources built on those
 * services are combined behind IIpRemoteDataSource, with the ipify-backed source passed as primary
 * and the icanhazip-backed one as fallback. The cache and repository bindings expose concrete
 * implementations under their interfaces.
 */
package com.renbelia.mobile.android.remote.di

import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renbelia.mobile.android.remote.ip_tracking.ThirdPartyApiServiceFactory
import com.renbelia.mobile.android.remote.ip_tracking.data.IIpCacheDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.IIpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRepository
import com.renbelia.mobile.android.remote.ip_tracking.data.cache.IpCacheDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IcanhazipApi
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IcanhazipIpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpRemoteDataSourceWithFallback
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyApi
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyIpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.domain.IIpRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class IpTrackingModule {

    /**
     * The method has no scope annotation, so each injection builds a fresh OkHttp client and
     * Retrofit instance; the Gson must be bound elsewhere in the graph.
     */
    @Provides
    internal fun providesIpifyApiService(gson: Gson): IpifyApi {
        val client = ThirdPartyApiServiceFactory.makeOkHttpClient(
            listOf(ThirdPartyApiServiceFactory.makeLoggingInterceptor())
        )
        // Lets service methods declare NetworkResponse return types, so HTTP and network failures
        // come back as values instead of being thrown.
        val callAdapterFactory = NetworkResponseAdapterFactory()
        return Retrofit.Builder()
            .baseUrl("https://api.ipify.org")
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IpifyApi::class.java)
    }

    @Provides
    internal fun providesIcanhazipApiService(gson: Gson): IcanhazipApi {
        val client = ThirdPartyApiServiceFactory.makeOkHttpClient(
            listOf(ThirdPartyApiServiceFactory.makeLoggingInterceptor())
        )
        val callAdapterFactory = NetworkResponseAdapterFactory()
        // Retrofit rejects a base URL whose last path segment is not empty; both hosts have a bare
        // root path, so one form with a trailing slash and one without both pass.
        return Retrofit.Builder()
            .baseUrl("https://icanhazip.com/")
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IcanhazipApi::class.java)
    }

    /**
     * IpCacheDataSource is referenced as an object, so every injection gets the same instance and
     * whatever it holds is shared by all consumers.
     */
    @Provides
    internal fun providesIpCacheDataSource(): IIpCacheDataSource =
        IpCacheDataSource

    @Provides
    @ForRemoteDataSource
    internal fun providesIpRemoteDataSource(
        primary: IpifyIpRemoteDataSource,
        fallback: IcanhazipIpRemoteDataSource
    ): IIpRemoteDataSource =
        IpRemoteDataSourceWithFallback(
            primary = primary,
            fallback = fallback
        )

    /**
     * Binds the interface to IpRepository, which Dagger must be able to construct itself.
     */
    @Provides
    internal fun providesIpRepository(
        actual: IpRepository
    ): IIpRepository =
        actual
}
