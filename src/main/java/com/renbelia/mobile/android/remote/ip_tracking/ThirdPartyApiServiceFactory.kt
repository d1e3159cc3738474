package com.renbelia.mobile.android.remote.ip_tracking

/**
 * All three third-party limits share one value; no unit is given here.
 */
const val THIRD_PARTY_SERVICE_CONNECT_TIMEOUT = 10L
const val THIRD_PARTY_SERVICE_READ_TIMEOUT = 10L
const val THIRD_PARTY_SERVICE_WRITE_TIMEOUT = 10L

/**
 * Builds the clients of services outside the SDK's backend (IP lookup), which get none of the
 * session's interceptors.
 */
object ThirdPartyApiServiceFactory {

    fun makeOkHttpClient(interceptors: List<okhttp3.Interceptor>): okhttp3.OkHttpClient =
        okhttp3.OkHttpClient.Builder()
            .apply { interceptors.forEach { addInterceptor(it) } }
            .connectTimeout(THIRD_PARTY_SERVICE_CONNECT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(THIRD_PARTY_SERVICE_READ_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(THIRD_PARTY_SERVICE_WRITE_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
            .build()

    /** Logs nothing. */
    fun makeLoggingInterceptor(): okhttp3.Interceptor =
        okhttp3.logging.HttpLoggingInterceptor().apply { level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE }
}
