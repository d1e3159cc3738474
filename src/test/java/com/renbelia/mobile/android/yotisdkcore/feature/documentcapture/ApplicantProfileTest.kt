/*
 * Checks that an applicant profile, fetched for a session through the client and API service the
 * remote module builds, maps to the expected entity. The test first drives the rule's server the
 * way a host app would. It takes an OAuth password-grant access token, saves an address for the
 * user, creates a session and reads that session's doc-scan token. It then builds a
 * token-authenticated Session from the id and the token.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture

import org.junit.Rule
import com.renbelia.mobile.android.SdkStandIn
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.di.`RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory` as AuthInterceptorFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory
import com.renbelia.mobile.android.remote.di.SessionHolder
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.ApplicantProfileDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote.ApplicantProfileApiService
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote.ApplicantProfileRemoteDataSource
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.AddressFormatEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DateOfBirthEntity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The applicant profile the document is checked against, fetched for the session from the vendor stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplicantProfileTest {

    @get:Rule
    val sdk = SdkStandIn()

    private val server get() = sdk.server

    /**
     * Each call returns a parsed body whose fields are read with getString.
     */
    private fun call(request: Request) = sdk.call(request)

    /** The SDK's data source of [session], over the client its remote module builds. */
    private fun dataSource(session: Session): ApplicantProfileRemoteDataSource {
        val module = SessionHolder(session)
        val factory = ApiServiceFactory(session.serviceLocation, RuntimeEnvironment.getApplication())
        // The path interceptor is listed first, and the auth interceptor comes from the module's
        // provider, which chooses token auth for a token session.
        val client = RemoteModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
            module, factory,
            setOf(SessionPathInterceptor(session), AuthInterceptorFactory.`provideAuthInterceptor$remote_productionRelease`(module, factory, session)),
            emptySet()
        )
        // The service goes through the module's network-response adapter factory, so the data
        // source returns an Either.
        return ApplicantProfileRemoteDataSource(
            factory.createService(
                ApplicantProfileApiService::class.java, client,
                RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.providesNetworkResponseAdapterFactory(module),
                ApiServiceFactory.createGson()
            )
        )
    }

    @Test
    fun theSignedInUsersProfileIsFetchedForTheSessionAndMapped() {
        // A standard OAuth 2.0 password grant whose form fields name the user, and the access
        // token is read from the response.
        val accessToken = call(
            Request.Builder().url("${server.baseUrl}/oidc/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com").add("password", "password1").build()
            ).build()
        ).getString("access_token")
        // the user's address, as the account screen saves it
        call(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/me").header("Authorization", "Bearer $accessToken")
                .put(FormBody.Builder().add("street", "12 rue de la Paix").add("city", "Paris").add("zipCode", "75002").build()).build()
        )
        // The id returned here becomes the session id sent to the data source.
        val id = call(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/yoti-create-session")
                .header("Authorization", "Bearer $accessToken").post(ByteArray(0).toRequestBody()).build()
        ).getString("id")
        // This request carries no Authorization header.
        val token = call(Request.Builder().url("${server.baseUrl}/api/yoti/sessions/$id/doc-scan").build()).getString("token")

        // A Left would fail this cast with a ClassCastException, so an error response fails the
        // test.
        val profile = (runBlocking { dataSource(Session(id, TokenAuthenticationData(token))).getApplicantProfile() } as Either.Right).value
        val entity = ApplicantProfileDataToEntityMapper().map(profile)

        assertEquals("Alex Martin", entity.fullName)
        // The test never sends a date of birth, so this value comes from the server's own data for
        // the user.
        assertEquals(DateOfBirthEntity(1990, 1, 1), entity.dateOfBirth)
        assertEquals(AddressFormatEntity.FORMAT_1, entity.structuredPostalAddress.addressFormat)
        // Street and city become the lines, and the zip code goes only to postalCode.
        assertEquals(listOf("12 rue de la Paix", "Paris"), entity.structuredPostalAddress.lines)
        assertEquals("75002", entity.structuredPostalAddress.postalCode)
        // No country was sent in the PUT, so the three-letter code comes from the server's profile
        // data.
        assertEquals("FRA", entity.structuredPostalAddress.countryIso)
    }
}
