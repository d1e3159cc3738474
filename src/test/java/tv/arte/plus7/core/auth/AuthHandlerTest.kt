/*
 * Checks two failure paths of AuthHandler: a redirect intent that carries only an authorization
 * error, and sign-in when no browser can take the request. Each test gets a handler with a fixed
 * client id and the production OIDC environment. The second test overrides
 * EnvironmentHost.PROPERTY, and the @After hook clears it so no later test inherits that host.
 */
package tv.arte.plus7.core.auth

import android.app.Application
import android.content.Context
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.coroutine.CoroutineDispatchers
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.environmenttypes.OIDCEnvironments
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val handler = AuthHandler(
        context,
        ServerTimeProvider(),
        object : AuthClient {
            override fun clientId() = "app-client"
        },
        OIDCEnvironments.OIDC_PROD,
        CoroutineDispatchers(),
    )

    @After
    fun clearHost() {
        System.clearProperty(EnvironmentHost.PROPERTY)
    }

    @Test
    fun redirectCarryingOnlyAnErrorIsAParsingError() {
        // ACCESS_DENIED.toIntent builds the intent an error redirect would deliver, with no
        // authorization response in it.
        val error = AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED
        val result = runBlocking { handler.handleAuthResponse(error.toIntent()) }

        // The failure must wrap an exception equal to the one that was sent.
        assertEquals(error, ((result as Result2.Error).failure as Failure.ParsingError).exception)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun signInWithoutABrowserReportsNoBrowserFound() {
        // Discovery cannot reach a plain-http issuer, so the static endpoints are used.
        System.setProperty(EnvironmentHost.PROPERTY, "http://127.0.0.1:9")
        // The call runs on Dispatchers.IO while this thread keeps the main looper moving. Blocking
        // this thread with runBlocking instead would stall any work the handler posts to the main
        // thread.
        val pending = GlobalScope.async(Dispatchers.IO) { handler.getAuthRedirectIntent() }
        // The loop idles the main looper, then sleeps 10 ms, until the deferred completes. It has
        // no timeout.
        while (!pending.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The deferred is already complete, so await returns at once, rethrowing any exception the
        // call ended with.
        val result = runBlocking { pending.await() }

        // Robolectric's package manager has no browser activity registered here, so the result
        // must be NoBrowserFound.
        assertTrue((result as Result2.Error).failure is Failure.NoBrowserFound)
    }
}
