package tv.arte.plus7.mobile.presentation.arteclub

import android.accounts.AccountManager
import android.app.Application
import app.installer.InstallerProvider
import app.installer.InstallerSource
import app.settings2.BuildConfigValues
import app.tracking2.TrackingApi
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import emac.EmacDataFacade
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import app.auth.AuthManager
import app.di.ApplicationComponent2
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import standin.LocalServer
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import sso.favorites.FavoritesApi
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.network.yoti.YotiApi

/**
 * The account API stand-in with its one user signed in, and the club repository over it. Every
 * coroutine of the repository runs on [dispatcher] (the test's, so delays take virtual time).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ClubAccountFixture(private val application: Application, private val dispatcher: CoroutineDispatcher) : AutoCloseable {

    val server: LocalServer = LocalServer.start()
    val component = ApplicationComponent2(ApplicationContextModule(application))

    /** Paths of the account API requests, oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val token: String

    init {
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val signIn = OkHttpClient().newCall(
            Request.Builder().url("${server.baseUrl}/oidc/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                    .add("password", "password1").build()
            ).build()
        ).execute()
        token = ObjectMapper().readTree(signIn.body!!.string())["access_token"].asText()
    }

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        requests += chain.request().url.encodedPath
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    /**
     * Runs the test's coroutines until none waits for an answer of the stand-in (the HTTP calls
     * answer on OkHttp's threads).
     */
    fun settle(scope: TestScope) {
        repeat(500) {
            scope.runCurrent()
            if (client.dispatcher.runningCallsCount() == 0) {
                scope.runCurrent()
                if (client.dispatcher.runningCallsCount() == 0) return
            }
            Thread.sleep(5)
        }
        error("the stand-in did not answer")
    }

    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(
            JacksonConverterFactory.create(
                ObjectMapper().registerKotlinModule().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            )
        ).build()

    val dispatcherProvider = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = dispatcher
        override fun getDefaultDispatcher(): CoroutineDispatcher = dispatcher
    }

    /** What the session manager answers: a valid session, and a full (not anonymous) sign-in. */
    var sessionValid = true
    var fullySignedIn = true

    /** The signed-in user's session, as the rest of the app reads it. */
    val authManager: AuthManager = Proxy.newProxyInstance(
        AuthManager::class.java.classLoader, arrayOf(AuthManager::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getSessionId" -> token
            "tryRefresh" -> sessionValid
            "isAuthenticated" -> fullySignedIn
            "isSsoEnabled" -> true
            else -> throw UnsupportedOperationException(method.name)
        }
    } as AuthManager

    val repository = MyArteRepository(
        retrofit(SSOEnvironments.SSO_PROD.url).create(SSOService::class.java),
        authManager,
        retrofit(EnvironmentHost.resolve(YotiApi.BASE_URL)).create(YotiApi::class.java),
        component.downloadDaoProvider.get(),
        component.preferenceFactoryProvider.get(),
        dispatcherProvider,
        SSORemoteDataSource(dispatcherProvider, retrofit(EnvironmentHost.resolve("https://sso.example.com/")).create(FavoritesApi::class.java)),
    )

    /** A Retrofit interface of the account API at [baseUrl], with the signed-in user's token. */
    fun <T> accountApi(service: Class<T>, baseUrl: String = SSOEnvironments.SSO_PROD.url): T = retrofit(baseUrl).create(service)

    /** The program ids the account API lists as the user's favourites. */
    fun favouriteIds(): List<String> = client.newCall(
        Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites/de").build()
    ).execute().use { response ->
        ObjectMapper().readTree(response.body!!.string())["data"].map { it["programId"].asText() }
    }

    val emacDataFacade: EmacDataFacade by lazy {
        val buildConfig = BuildConfigValues(application)
        val preferences = component.preferenceFactoryProvider.get()
        // On the account client's dispatcher, so settle and close wait for the content API's answers too.
        EmacDataFacade(EmacRemoteDataSource(OkHttpClient.Builder().dispatcher(client.dispatcher).build(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences))
    }

    /** The push SDK, silent. */
    private val noPush = Proxy.newProxyInstance(AirshipSDK::class.java.classLoader, arrayOf(AirshipSDK::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as AirshipSDK

    val ssoAccountManager: SsoAccountManager by lazy {
        SsoAccountManager(application, AccountManager.get(application), component.preferenceFactoryProvider.get(), noPush, BuildConfigValues(application))
    }

    /** The server-side tracking intake of the stand-in. */
    val serverSideTrackingRepository: ServerSideTrackingRepository by lazy {
        val preferences = component.preferenceFactoryProvider.get()
        val buildConfig = BuildConfigValues(application)
        ServerSideTrackingRepository(
            retrofit("${server.baseUrl}/sst/").create(TrackingApi::class.java),
            jacksonObjectMapper(),
            preferences,
            ssoAccountManager,
            component.sstRequestDaoProvider.get(),
            object : InstallerProvider {
                override fun getStore(): InstallerSource.Store = InstallerSource.Store.PlayStore.instance
            },
            dispatcherProvider,
            application,
        )
    }

    /** Signs in at the stand-in with [password]; true when it is the account's password. */
    fun signsInWith(password: String): Boolean = OkHttpClient().newCall(
        Request.Builder().url("${server.baseUrl}/oidc/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                .add("password", password).build()
        ).build()
    ).execute().use { it.isSuccessful }

    /**
     * A call still running when the test ends (a view model's tracking fetch no test waits for)
     * hands its answer, or the failure the closed server gives it, to its coroutine on OkHttp's
     * thread through Dispatchers.Main: that is over before the tear-down resets Dispatchers.Main.
     */
    override fun close() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        component.arteDatabaseProvider.get().close()
        server.close()
        while (client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() > 0) Thread.sleep(5)
    }
}
