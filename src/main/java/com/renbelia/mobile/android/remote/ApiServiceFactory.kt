package com.renbelia.mobile.android.remote

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the SDK against the base URL of a [ServiceLocation].
 */
class ApiServiceFactory(
    private val serviceLocation: ServiceLocation,
    private val context: Context
) {

    /** The base URL every service of this factory is created against. */
    val baseUrl: String get() = serviceLocation.getUrl().trimEnd('/') + "/"

    /** A plain Retrofit over [baseUrl], for services that need no interceptors of the session. */
    val serviceProvider: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
    }

    /** A service of type [service] that sends its calls through [okHttpClient]. */
    fun <T> createService(
        service: Class<T>,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        gson: Gson
    ): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(service)

    /** Logs nothing: request bodies hold personal documents. */
    fun makeLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    companion object {
        /** The Gson of the SDK's JSON: snake_case keys and dates as yyyy-MM-dd. */
        @JvmStatic
        fun createGson(): Gson = GsonBuilder()
            .setLenient()
            .setDateFormat("yyyy-MM-dd")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
}
