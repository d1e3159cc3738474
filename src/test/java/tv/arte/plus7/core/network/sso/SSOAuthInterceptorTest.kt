/*
 * Exercises SSOAuthInterceptor inside the SSO service built by NetworkFactory, with a
 * MockWebServer answering requests and FakeAuth as the auth manager. FakeAuth records its calls
 * and answers from fields that each test sets. Each test sets the session, refresh token and
 * exchange result, queues server responses in the order the interceptor will use them, and calls
 * getAvatars once. It then checks the response code, the headers of each recorded request and what
 * the fake recorded. The tests cover the headers the interceptor adds and each way it handles a
 * 401.
 */
package tv.arte.plus7.core.network.sso

import android.app.Application
import android.content.Context
import app.auth.AuthManager
import app.auth2.NewUserStatusEvent
import app.settings2.BuildConfigValues
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.network.NetworkFactory
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The SSO interceptor as the account service uses it, against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSOAuthInterceptorTest {

    private val server = MockWebServer()
    /**
     * One fake is shared by setUp and the test, and each test sets its fields before making the
     * call.
     */
    private val auth = FakeAuth()
    private lateinit var service: SSOService

    @Before
    fun setUp() {
        server.start()
        // The property points the production SSO environment at the local server, and it is set
        // before the service is built.
        System.setProperty(EnvironmentHost.PROPERTY, server.url("/").toString())
        val context: Context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        val preferences = PreferenceFactory(
            context.getSharedPreferences("sso-test", Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
        )
        // The client name and user agent given here come back as the client and User-Agent headers
        // checked below.
        val interceptor = SSOAuthInterceptor(auth, "client-token", "app-client", "agent/1", preferences, buildConfig)
        service = NetworkFactory.ssoService(OkHttpClient(), SSOEnvironments.SSO_PROD, interceptor)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.shutdown()
    }

    @Test
    fun userCallCarriesTheSessionTokenAndTheAccountHeaders() {
        auth.session = "token-1"
        // The interceptor's user call is expected to go through on the first response, with no
        // retry.
        server.enqueue(MockResponse().setBody("[]"))

        val response = runBlocking { service.getAvatars() }

        assertEquals(200, response.code())
        val request = server.takeRequest()
        // The avatars path is checked together with every header the interceptor is expected to
        // add.
        assertEquals("/api/sso/v3/avatars", request.path)
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        assertEquals("app-client", request.getHeader("client"))
        assertEquals("agent/1", request.getHeader("User-Agent"))
        assertEquals("application/vnd.api+json", request.getHeader("Accept"))
        // No header named InternalHeader reaches the server.
        assertNull(request.getHeader("InternalHeader"))
    }

    @Test
    fun unauthorizedWithAnUpdatedSessionRetriesWithTheNewToken() {
        auth.session = "old"
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("[]"))
        // The hook runs on the first getSessionId call after that read has returned old, so every
        // later read sees new. After the 401 the interceptor therefore finds that the session has
        // changed and retries with it instead of exchanging the token.
        auth.onFirstSessionRead = { auth.session = "new" }

        val response = runBlocking { service.getAvatars() }

        assertEquals(200, response.code())
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        // A changed session is enough to retry, so exchangeToken is never called.
        assertEquals(0, auth.exchanges)
    }

    @Test
    fun unauthorizedWithTheSameSessionExchangesTheTokenAndRetries() {
        auth.session = "expired"
        // The fake hands this value out from getUserId, and the assertion below shows that it
        // reaches exchangeToken.
        auth.refreshToken = "refresh-1"
        // The exchange succeeds and carries fresh as its access token, which the retry is expected
        // to send.
        auth.exchangeResult = Result2.Success(SSOTokenContainer("Bearer", "fresh", "3600", "refresh-2", "7200"))
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("[]"))

        val response = runBlocking { service.getAvatars() }

        assertEquals(200, response.code())
        assertEquals(listOf("refresh-1"), auth.exchangedWith)
        // The first recorded request is the rejected one, so only the retry's header is checked.
        server.takeRequest()
        assertEquals("Bearer fresh", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun refusedExchangeLogsTheUserOutAndKeepsThe401() {
        auth.session = "expired"
        auth.refreshToken = "refresh-1"
        // An UnauthorizedFailure marks the exchange as refused by the server.
        auth.exchangeResult = Result2.Error(Failure.UnauthorizedFailure)
        server.enqueue(MockResponse().setResponseCode(401))

        val response = runBlocking { service.getAvatars() }

        assertEquals(401, response.code())
        // fetchUserStatus was called once with forceLogout true, and no retry reached the server.
        assertEquals(listOf(true), auth.statusFetches)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun failedExchangeForOtherReasonsAnswers500() {
        auth.session = "expired"
        auth.refreshToken = "refresh-1"
        // An IOError stands for an exchange that fails for a reason other than a refusal.
        auth.exchangeResult = Result2.Error(Failure.IOError())
        server.enqueue(MockResponse().setResponseCode(401))

        val response = runBlocking { service.getAvatars() }

        // This kind of failure turns into a 500 response, and the user status is not fetched.
        assertEquals(500, response.code())
        assertEquals(emptyList<Boolean>(), auth.statusFetches)
    }

    @Test
    fun unauthorizedWithoutRefreshTokenLogsOutPermanently() {
        auth.session = "expired"
        // With no refresh token there is nothing to exchange.
        auth.refreshToken = null
        server.enqueue(MockResponse().setResponseCode(401))

        val response = runBlocking { service.getAvatars() }

        assertEquals(401, response.code())
        // Instead of exchanging, the interceptor calls logout once and passes the 401 on.
        assertEquals(1, auth.logouts)
    }

    /** Answers the interceptor's questions the way a signed-in account would. */
    private class FakeAuth : AuthManager {
        /**
         * The session id that getSessionId returns, and null counts as not authenticated.
         */
        var session: String? = null
        /**
         * The value that getUserId returns. The interceptor uses it as the refresh token for the
         * exchange.
         */
        var refreshToken: String? = null
        /**
         * A one-shot hook that lets a test change the session right after its first read.
         */
        var onFirstSessionRead: (() -> Unit)? = null
        /**
         * The result of every exchange, which defaults to an IO failure.
         */
        var exchangeResult: Result2<Failure, SSOTokenContainer> = Result2.Error(Failure.IOError())
        /**
         * Each argument passed to exchangeToken, kept in call order.
         */
        val exchangedWith = mutableListOf<String>()
        /**
         * The forceLogout flag of each fetchUserStatus call, kept in call order.
         */
        val statusFetches = mutableListOf<Boolean>()
        var logouts = 0
        /**
         * The number of exchanges, derived from the recorded arguments.
         */
        val exchanges get() = exchangedWith.size

        override fun getSessionId(): String? {
            val current = session
            // The hook is cleared before it runs, so it fires only once even if it reads the
            // session again.
            onFirstSessionRead?.let { onFirstSessionRead = null; it() }
            return current
        }

        override fun getUserId(): String? = refreshToken

        override fun exchangeToken(str: String): Result2<Failure, SSOTokenContainer> {
            exchangedWith += str
            return exchangeResult
        }

        /**
         * Records the flag and always answers with a signed-out event.
         */
        override suspend fun fetchUserStatus(forceLogout: Boolean): NewUserStatusEvent? {
            statusFetches += forceLogout
            return NewUserStatusEvent(true, UserStatus.SIGNED_OUT)
        }

        override fun logout() {
            logouts++
        }

        /**
         * The remaining members are inert, since the interceptor paths tested here do not rely on
         * them.
         */
        override fun login(str: String?, str2: String?, z: Boolean, z2: Boolean) = Unit
        /**
         * Authenticated exactly when a session is set.
         */
        override fun isAuthenticated(): Boolean = session != null
        override fun getUserStatus(): UserStatus? = null
        override fun fetchStatus(status: UserStatus, delay: Long, correlationId: String?): NewUserStatusEvent =
            NewUserStatusEvent(false, status)
        override fun refreshUserStatus(forceLogout: Boolean) = Unit
        override fun isSsoEnabled(): Boolean = true
        override fun getEmail(): String? = null
        override suspend fun logoutDeleteUserData() = Unit
        override fun tryRefresh(z: Boolean): Boolean = false
        override fun addListener(authListener: AuthManager.AuthListener, skipCurrentStatus: Boolean) = Unit
        override fun removeListener(authListener: AuthManager.AuthListener) = Unit
    }
}
