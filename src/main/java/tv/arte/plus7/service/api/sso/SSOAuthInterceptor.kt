/*
 * Adds client, user agent, language and JSON:API accept headers to every outgoing request, then
 * attaches an Authorization bearer token chosen by the InternalHeader marker: the fixed client
 * token, no token, or the user's access token from UserStatusManager. For user-token requests, a
 * 401 on a path not containing "token" starts recovery inside a lock on this interceptor. Recovery
 * retries with a token another thread already stored, or refreshes with the stored refresh token
 * if its expiry date lies ahead, or else refreshes user status so the user ends up logged out.
 */
package tv.arte.plus7.service.api.sso

import android.accounts.Account
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import logging.AppLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.api.util.date.ArteDateHelper
import tv.arte.plus7.service.api.ErrorResponse
import tv.arte.plus7.util.userstatus.UserStatusManager

class SSOAuthInterceptor(
    private val userStatusManager: UserStatusManager,
    private val authHeader: String,
    private val clientHeader: String,
    private val userAgent: String,
    private val language: String
) : Interceptor {

    /**
     * JSON:API media type sent as the Accept header on every request, whatever token mode is
     * chosen.
     */
    private val acceptType = "application/vnd.api+json"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Declared var because the 401 recovery paths replace it with a builder copied from the
        // request that was actually sent.
        var builder = request.newBuilder()
        builder.header("client", clientHeader)
        builder.header("User-Agent", userAgent)
        builder.header("accept-language", language)
        builder.header("Accept", acceptType)

        AppLog.d("SSO intercept path: ${request.url.encodedPath}")

        // values() returns every value of the marker header, so a request carrying both markers
        // takes the UseClientToken branch first.
        if (request.headers.values("InternalHeader").contains("UseClientToken")) {
            authHeader?.let { builder.addBearerToken(it) }
            // The marker only selects a mode inside the app, so it is stripped before the request
            // reaches the network.
            builder.removeHeader("InternalHeader")
            return chain.proceed(builder.build())
        } else if (request.headers.values("InternalHeader").contains("WithoutToken")) {
            builder.removeHeader("InternalHeader")
            return chain.proceed(builder.build())
        }
        // Kept so that, after a 401, the stored token can be compared with the one that was sent.
        val token = userStatusManager.getAccessToken()
        token?.let { builder.addBearerToken(it) }
        builder.removeHeader("InternalHeader")

        // Held rather than returned at once, because a 401 may lead to closing it and retrying
        // with another token.
        val hiddenResponse = chain.proceed(builder.build())

        if (hiddenResponse.code == ErrorResponse.UNAUTHORIZED_401.code) {
            // On 401 try to recover with a newer or refreshed token, except for token requests themselves.
            if (!request.url.encodedPath.contains("token")) {
                // Concurrent 401s queue here, so only one refresh runs at a time; threads entering
                // later find the stored token changed and take the newer-token branch.
                synchronized(this) {
                    AppLog.d("SSO intercept: trying to refresh token.")
                    /**
                     * First check if token was refreshed and used is new token
                     */
                    val newToken = userStatusManager.getAccessToken()

                    /**
                     * If new token is null, user is logged out
                     */
                    if (newToken == null) {
                        AppLog.d("SSO intercept: new refreshed token is null. User logged out")
                        return hiddenResponse
                    }

                    /**
                     * If new token is not equal to previous requested one we can proceed with it
                     */
                    if (newToken != token) {
                        hiddenResponse.close()
                        AppLog.d("SSO intercept: there's a new token, proceeding with it")
                        // Built from the request as actually sent, so every header added above is
                        // kept and only Authorization changes; the failed response is closed first
                        // so its connection is released before proceeding again.
                        builder = hiddenResponse.request.newBuilder()
                            .apply { addBearerToken(newToken) }

                        return chain.proceed(builder.build())
                    }

                    /**
                     * If new token is equal to previous requested one we will have to refresh it
                     */

                    // The stored refresh token is only used while its expiry date lies in the future
                    val accountHelper = userStatusManager.accountHelper
                    val account: Account? = accountHelper.getAccount(true)
                    val expiryDate = account?.let {
                        accountHelper.accountManager.getUserData(it, "ACCOUNT_REFRESH_TOKEN_EXPIRY_DATE")
                    }
                    val refreshToken = if (expiryDate != null) {
                        val isRefreshTokenValid = try {
                            // Example: an expiry parsed to 1,000 ms with the clock at 900 gives
                            // 100 > 0, so it is valid; equal times give 0 and count as expired, as
                            // does an unparsable date.
                            ArteDate.from(expiryDate, ArteDateHelper.ARTE_API_EMAC_FORMAT)
                                .toMilliseconds() - userStatusManager.timeProvider.currentTimeMillis() > 0L
                        } catch (e: Exception) {
                            false
                        }
                        if (isRefreshTokenValid) {
                            accountHelper.getAccount(true)?.let {
                                accountHelper.accountManager.getUserData(it, "ACCOUNT_REFRESH_TOKEN")
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (refreshToken != null) {
                        val tokenResponse = userStatusManager.refreshToken(refreshToken = refreshToken)
                        // The refresh counts as a success only with HTTP 200 and a non-empty
                        // access token.
                        if (tokenResponse.accessToken.isNullOrEmpty() || tokenResponse.code != 200) {

                            if (tokenResponse.code == 401) {
                                // if we get 401 on logging user we have to log him out

                                AppLog.d("SSO intercept: logging out user and returning 401")
                                // runBlocking bridges the suspend call into the synchronous
                                // intercept, blocking this network thread until the status refresh
                                // finishes; control then falls through and returns the original
                                // 401.
                                runBlocking(EmptyCoroutineContext) {
                                    userStatusManager.suspendRefreshUserStatus(newUserStatus = true)
                                }
                            } else {
                                AppLog.d("SSO intercept: returning 500")
                                // Keeps the original response's body and headers but reports the
                                // refresh call's status code, for example a 500 from the token
                                // endpoint.
                                return hiddenResponse.newBuilder()
                                    .code(tokenResponse.code)
                                    .build()
                            }
                        } else {
                            hiddenResponse.close()
                            val newBuilder = hiddenResponse.request.newBuilder()
                            builder = newBuilder.apply { addBearerToken(tokenResponse.accessToken) }
                            AppLog.d("SSO intercept: proceeding with new token")
                            return chain.proceed(builder.build())
                        }
                    } else {
                        // Log out if user refresh token is null
                        AppLog.d("SSO intercept: refresh token is null we need to logout")
                        // After this status refresh the original 401 response is returned
                        // unchanged.
                        runBlocking(EmptyCoroutineContext) {
                            userStatusManager.suspendRefreshUserStatus(newUserStatus = true)
                        }
                        AppLog.d("SSO intercept: Finishing with refresh")
                    }
                }
            }
        }
        // Reached for non-401 responses, for 401s on token paths, and after logout.
        return hiddenResponse
    }

    /**
     * header() replaces any existing Authorization value, so a retried request never carries two
     * bearer tokens.
     */
    private fun Request.Builder.addBearerToken(token: String) = run {
        this.header("Authorization", "Bearer $token")
    }
}
