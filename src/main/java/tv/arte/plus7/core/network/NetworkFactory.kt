package tv.arte.plus7.core.network

import android.content.Context
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.network.player.PlayerService
import tv.arte.plus7.core.network.sso.SSOAuthInterceptor
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.network.yoti.YotiApi

/**
 * Builds the app's HTTP client and the Retrofit services on top of it. Base URLs come from the
 * environment enums, so the app.environment.host system property points all of them at another
 * server.
 */
object NetworkFactory {

    private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    private const val TIMEOUT_SECONDS = 30L

    /** JSON mapping for every service: Kotlin constructors, unknown fields ignored. */
    val objectMapper: ObjectMapper = ObjectMapper()
        .registerModule(KotlinModule.Builder().build())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** The shared client, with a disk cache under the app's cache folder. */
    fun buildClient(context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "http"), CACHE_SIZE_BYTES))
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

    fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()

    fun playerService(client: OkHttpClient, environment: PlayerEnvironments): PlayerService =
        retrofit(environment.url, client).create(PlayerService::class.java)

    /** The account API; every call goes through [authInterceptor] for its headers and token. */
    fun ssoService(
        client: OkHttpClient,
        environment: SSOEnvironments,
        authInterceptor: SSOAuthInterceptor,
    ): SSOService =
        retrofit(environment.url, client.newBuilder().addInterceptor(authInterceptor).build())
            .create(SSOService::class.java)

    fun yotiApi(client: OkHttpClient): YotiApi =
        retrofit(YotiApi.BASE_URL, client).create(YotiApi::class.java)
}
