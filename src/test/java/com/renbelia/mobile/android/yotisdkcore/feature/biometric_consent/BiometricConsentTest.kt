/*
 * Checks the biometric consent repository against a MockWebServer, through a client built the way
 * the remote module builds it, with session-path and token interceptors. A successful POST for the
 * session stores the step index in preferences, and the clear interactor resets it. An error
 * response becomes a mapped Left with nothing stored. Preferences come from the module's provider,
 * so a separate cache over them reads what the repository's cache wrote.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory
import com.renbelia.mobile.android.remote.di.SessionHolder
import com.renbelia.mobile.android.remote.interceptor.AuthTokenInterceptor
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentCache
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentRepository
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.GiveBiometricConsentService
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BiometricConsentTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = BiometricConsentModule.providesBiometricConsentPreferences(context)
    private lateinit var repository: BiometricConsentRepository

    @Before
    fun wire() {
        server.start()
        // This must be set before the API service factory below is built, so requests reach this
        // server.
        System.setProperty(ServiceLocation.HOST_PROPERTY, server.url("/").toString())
        val session = Session("sess-1", TokenAuthenticationData("tok-1"))
        val apiServiceFactory = ApiServiceFactory(session.serviceLocation, context)
        val client = RemoteModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
            SessionHolder(session), apiServiceFactory,
            setOf(SessionPathInterceptor(session), AuthTokenInterceptor(session.authenticationData as TokenAuthenticationData)),
            emptySet()
        )
        // The service returns network responses through the adapter factory, and the repository
        // turns them into an Either.
        val api = BiometricConsentModule.providesApiService(
            apiServiceFactory, client, NetworkResponseAdapterFactory(), ApiServiceFactory.createGson()
        )
        repository = BiometricConsentRepository(
            GiveBiometricConsentService(api), BiometricConsentCache(preferences), RemoteErrorToYdsErrorMapper()
        )
    }

    @After
    fun stop() {
        System.clearProperty(ServiceLocation.HOST_PROPERTY)
        server.shutdown()
    }

    /**
     * A new cache over the same preferences, so the stored index is read independently of the
     * repository.
     */
    private fun grantedStepIndex() = BiometricConsentCache(preferences).getBiometricConsentGrantedStepIndex()

    @Test
    fun consentIsPostedForTheSessionAndItsStepRemembered() {
        // A bare 200 with no body is enough for a Right.
        server.enqueue(MockResponse().setResponseCode(200))

        val result = runBlocking { repository.giveBiometricConsent(stepIndex = 2) }

        assertTrue(result is Either.Right)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The session-path interceptor has replaced the placeholder with sess-1.
        assertEquals("/idverify/v1/sessions/sess-1/biometric-consent", request.path)
        assertEquals("tok-1", request.getHeader("X-Yoti-Auth-Token"))
        // The step index passed to the call is stored unchanged.
        assertEquals(2, grantedStepIndex())

        ClearBiometricConsentInteractor(repository).invoke()
        // After clearing, the cache reports -1, the same value it reports when consent was refused
        // below.
        assertEquals(-1, grantedStepIndex())
    }

    @Test
    fun refusedConsentIsMappedAndNotRemembered() {
        // The mapper reads SESSION_EXPIRED from the body, as in the remote error mapping.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":"SESSION_EXPIRED","message":"gone"}"""))

        val result = runBlocking { repository.giveBiometricConsent(stepIndex = 1) }

        assertTrue((result as Either.Left).value is YotiDocsExpiredSessionError)
        // A Left leaves nothing stored.
        assertEquals(-1, grantedStepIndex())
    }
}
