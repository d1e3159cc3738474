/*
 * Checks the OkHttp client the remote module builds for a session. The session-path interceptor
 * fills the {session_id} placeholder. The auth interceptor then either signs the final request
 * with the session's RSA key or adds a plain token header. Before each test, a MockWebServer's URL
 * goes into the host system property so that requests reach that server, and the property is
 * cleared afterwards. A signature is checked by rebuilding the signed text from the method, the
 * path after the idverify/v1 prefix and the base64 body, then verifying it with the public key.
 */
package com.renbelia.mobile.android.remote

import android.util.Base64
import com.renbelia.mobile.android.remote.di.`RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory` as AuthInterceptorFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory
import com.renbelia.mobile.android.remote.di.SessionHolder
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor
import com.renbelia.mobile.android.remote.model.IbvAuthenticationData
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestSigningTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // This is set before any factory or client is built in a test, so the service location the
        // factory uses leads to this server.
        System.setProperty(ServiceLocation.HOST_PROPERTY, server.url("/").toString())
    }

    @After
    fun stopServer() {
        // Clearing the property keeps later tests in the same JVM from aiming at a server that is
        // shut down.
        System.clearProperty(ServiceLocation.HOST_PROPERTY)
        server.shutdown()
    }

    /** The client the remote module builds for [session], with its session-path and auth interceptors. */
    private fun clientFor(session: Session): OkHttpClient {
        val module = SessionHolder(session)
        val apiServiceFactory = ApiServiceFactory(session.serviceLocation, RuntimeEnvironment.getApplication())
        // The auth interceptor comes from the module's provider, which picks signing or token auth
        // from the session's authentication data.
        val auth = AuthInterceptorFactory.`provideAuthInterceptor$remote_productionRelease`(module, apiServiceFactory, session)
        // Added in the opposite order to the one the client must run them in.
        return RemoteModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
            module, apiServiceFactory, linkedSetOf(auth, SessionPathInterceptor(session)), emptySet()
        )
    }

    /**
     * The path keeps the literal {session_id} placeholder, and the received path shows the
     * interceptor replacing it.
     */
    private fun url(path: String) = ApiServiceFactory(ServiceLocation.DEFAULT, RuntimeEnvironment.getApplication()).baseUrl + path

    @Test
    fun ibvSessionSignsTheFinalRequestWithoutTheVersionSegment() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val session = Session("sess-1", IbvAuthenticationData("sdk-7", keys.private))
        server.enqueue(MockResponse().setBody("{}"))
        val body = "{\"a\":1}"

        clientFor(session).newCall(
            Request.Builder().url(url("idverify/v1/sessions/{session_id}/media?page=2"))
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        val received = server.takeRequest()
        assertEquals("/idverify/v1/sessions/sess-1/media?page=2", received.path)
        val authorization = received.getHeader("Authorization")!!
        // The header has the form "Bearer ", the SDK id, a dot, then the URL-safe base64
        // signature.
        assertTrue(authorization.startsWith("Bearer sdk-7."))
        val signed = Base64.decode(authorization.substringAfter("Bearer sdk-7."), Base64.URL_SAFE)
        // The signed text joins the method, the path with query and the base64 of the body with
        // "&". Because sess-1 already appears in it, the path interceptor must have run before
        // signing.
        val payload = "POST&/sessions/sess-1/media?page=2&" + Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP)
        val verifier = Signature.getInstance("SHA256withRSA").apply {
            initVerify(keys.public)
            update(payload.toByteArray())
        }
        assertTrue("signature over the request after the session id was set", verifier.verify(signed))
    }

    @Test
    fun tokenSessionSendsTheTokenHeaderAndNoSignature() {
        server.enqueue(MockResponse().setBody("{}"))

        clientFor(Session("sess-2", TokenAuthenticationData("tok-9")))
            .newCall(Request.Builder().url(url("idverify/v1/sessions/{session_id}")).build()).execute().close()

        val received = server.takeRequest()
        assertEquals("tok-9", received.getHeader("X-Yoti-Auth-Token"))
        // A token session gets only the token header, with no Authorization header at all.
        assertNull(received.getHeader("Authorization"))
    }

    @Test
    fun signingFailureFailsTheCallAsAnIOExceptionBeforeSending() {
        // A key the signature engine rejects for this algorithm.
        val badKey = object : PrivateKey {
            override fun getAlgorithm() = "RSA"
            override fun getFormat() = "RAW"
            override fun getEncoded() = ByteArray(0)
        }
        val session = Session("sess-3", IbvAuthenticationData("sdk-7", badKey))

        try {
            clientFor(session).newCall(Request.Builder().url(url("idverify/v1/sessions/{session_id}")).build()).execute()
            // fail throws an AssertionError, which the IOException catch below does not swallow.
            fail("expected the call to fail")
        } catch (e: IOException) {
            // The signing exception is an IOException subtype, so OkHttp's execute lets it escape
            // as one.
            assertTrue(e is com.renbelia.mobile.android.remote.exception.SigningInterceptorException)
        }
        // No request reached the server, so signing failed before anything was sent.
        assertEquals(0, server.requestCount)
    }
}
