package sso

import app.oidc.OidcEnvironmentSelector
import app.settings2.BuildConfigValues
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.model.sso.SSOUserContainer
import tv.arte.plus7.core.network.NetworkFactory
import tv.arte.plus7.core.network.sso.SsoUrlProvider
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The account calls of the TV sign-in: the token request goes to the sign-in host's token
 * endpoint, the user request to the account API.
 */
class SsoApi(
    okHttpClient: OkHttpClient,
    preferenceFactory: PreferenceFactory,
    buildConfigValues: BuildConfigValues,
) {

    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun token(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Field("grant_type") grantType: String,
            @Field("assertion") assertion: String,
            @Field("anonymous_token") anonymousToken: String?,
        ): Response<SSOTokenContainer>

        @GET("me")
        suspend fun me(@HeaderMap headers: Map<String, String>): Response<SSOUserContainer>
    }

    private val tokenEndpoint = OidcEnvironmentSelector(preferenceFactory, buildConfigValues).environment.tokenEndpoint()

    private val service = NetworkFactory.retrofit(SsoUrlProvider(preferenceFactory, buildConfigValues).ssoUrl, okHttpClient)
        .create(Service::class.java)

    /** Exchanges a code (or token) for the user's tokens; a null anonymous token is not sent. */
    suspend fun getTvAccessToken(
        headers: Map<String, String>,
        grantType: String,
        userCodeOrToken: String,
        anonymousToken: String?,
    ): Response<SSOTokenContainer> = service.token(tokenEndpoint, headers, grantType, userCodeOrToken, anonymousToken)

    suspend fun getUser(headers: Map<String, String>): Response<SSOUserContainer> = service.me(headers)
}
