/*
 * Adds shared headers and bearer authorization to SSO requests, and recovers from a 401 by
 * retrying with a newer session id or a freshly exchanged access token. Each call to intercept
 * copies the request and sets client, User-Agent, accept-language and an Accept type chosen from
 * the path. A marker InternalHeader then picks the client token, no token, or the user's session
 * id. When a user-token request gets a 401, work done under a lock on the interceptor compares
 * session ids and may exchange a token through AuthManager. It then retries once, returns a
 * rebuilt error response, or logs the user out.
 */
package tv.arte.plus7.core.network.sso

import app.auth.AuthManager
import app.auth2.AccessTokenResponse
import app.config.ProgramIdConverter
import logging.AppLogger
import app.settings2.BuildConfigValues
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.toException
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import kotlin.coroutines.EmptyCoroutineContext

/**
 * clientToken may be null; a UseClientToken request then goes out with no Authorization header,
 * because buildRequest adds one only for a non-null token.
 */
@Instrumented
class SSOAuthInterceptor(
    private val userStatusManager: AuthManager,
    private val clientToken: String?,
    private val clientId: String,
    private val userAgent: String,
    private val preferences: PreferenceFactory,
    private val buildConfigValues: BuildConfigValues,
) : Interceptor {
    /**
     * Read once when the interceptor is built, so later preference changes do not alter the header
     * this instance sends.
     */
    private val acceptLanguage: String = ProgramIdConverter.acceptLanguage(preferences)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val requestBuilder = originalRequest.newBuilder().apply {
            header("client", clientId)
            header("User-Agent", userAgent)
            header("accept-language", acceptLanguage)
            val pathSegments = originalRequest.url.pathSegments
            when {
                // v3 is checked first, so a path holding sso, v3 and v4 gets the JSON:API type;
                // containsAll ignores order and position of the segments.
                pathSegments.containsAll(listOf("sso", "v3")) -> {
                    header("Accept", "application/vnd.api+json")
                }

                pathSegments.containsAll(listOf("sso", "v4")) -> {
                    header("Accept", "application/ld+json")
                }

                else -> {
                    // The exception is only logged and recorded, not thrown, so the request still
                    // goes on, just without an Accept header set here.
                    IllegalStateException(
                        "SSO Call with unexpected path! " +
                                "Expected <sso> with <v3> OR <v4>, but found " +
                                "url <${originalRequest.url}>"
                    ).also {
                        AppLogger.exception(it)
                        CrashHandler.recordException(it)
                    }
                }
            }
        }

        AppLogger.debug("SSO intercept path: ${originalRequest.url.encodedPath}")

        // no token is needed or client token is needed for this call
        if (originalRequest.headers("InternalHeader").contains("UseClientToken")) {
            // Values are matched exactly among all InternalHeader entries; UseClientToken wins
            // when both markers are present.
            return chain.proceed(buildRequest(requestBuilder, clientToken))
        } else if (originalRequest.headers("InternalHeader").contains(("WithoutToken"))) {
            return chain.proceed(buildRequest(requestBuilder, null))
        } else {
            // user token is needed
            val token = userStatusManager.getSessionId()
            // The token sent now is kept so that, after a 401, it can be compared with the current
            // session id to see whether another call already replaced it.
            val request = buildRequest(requestBuilder, token)
            var originalDelete: Response

            buildConfigValues.getAppEnv()

            originalDelete = chain.proceed(request)

            // Only a 401 on a path without "token" in it enters recovery, so a 401 from a token
            // call comes back unchanged instead of starting a refresh of its own.
            if (originalDelete.code == ErrorResponse.UNAUTHORIZED_401.code && !request.url.encodedPath.contains("token")) {
                // The lock makes concurrent 401s queue. If the first one's work changed the
                // session id, later ones see a value different from the one they sent and simply
                // retry with it.
                synchronized(this) {
                    // when we get Unauthorized(401) the access token might be expired
                    AppLogger.info("SSO intercept: Request Unauthorized (401), checking for updated access token.")
                    // check if current token is null ==> if yes, the user is logged out
                    var currentToken = userStatusManager.getSessionId()
                    if (currentToken == null) {
                        AppLogger.info("SSO intercept: current token is null. User logged out")
                        return originalDelete
                    } else if (currentToken != token) {
                        // the token has been updated --> retry call with new token
                        originalDelete.close()
                        AppLogger.info("SSO intercept: there's a new token, proceeding with it")
                        // Builds from the request actually sent, which no longer has
                        // InternalHeader, and addAuthHeader replaces the old Bearer value.
                        val newRequest = originalDelete.request.newBuilder()
                        newRequest.addAuthHeader(currentToken)

                        originalDelete = chain.proceed(newRequest.build())
                    } else {
                        AppLogger.info("SSO intercept: No updated token, trying to refresh the token.")
                        // The value from getUserId is what is passed to exchangeToken; when it is
                        // null no exchange is tried.
                        val refreshToken = userStatusManager.getUserId()
                        if (refreshToken != null) {
                            val exchangeTokenResponse = userStatusManager.exchangeToken(refreshToken)
                                .toRefreshResult()

                            currentToken = exchangeTokenResponse.accessToken
                            // Example: an UnauthorizedFailure gives code 401, so logoutUser runs
                            // and the original 401 is returned; an IOError gives 500, so the
                            // original response comes back rebuilt with status 500. Only a
                            // non-empty token with code 200 leads to a retry.
                            if (currentToken == null || currentToken.isEmpty() || exchangeTokenResponse.code != 200) {
                                if (exchangeTokenResponse.code == 401) {
                                    AppLogger.debug("SSO intercept: logging out user and returning 401")

                                    // runBlocking holds this network thread until the forced
                                    // status fetch finishes, then control falls through to return
                                    // the original 401.
                                    runBlocking { logoutUser() }
                                } else {
                                    AppLogger.debug("SSO intercept: access token invalid, returning 500")

                                    val code = exchangeTokenResponse.code
                                    // Keeps the body and headers of the 401 but reports the
                                    // exchange's status code instead.
                                    val response = originalDelete.newBuilder().code(code).build()

                                    return response
                                }
                            } else {
                                originalDelete.close()
                                val newRequest = originalDelete.request.newBuilder()
                                newRequest.addAuthHeader(currentToken)

                                val newAuthenticatedRequest = newRequest.build()
                                AppLogger.debug("SSO intercept: proceeding with new token")
                                originalDelete = chain.proceed(newAuthenticatedRequest)
                            }
                        } else {
                            // we do not have the tokens. we cannot exchange token. we need to logout.
                            AppLogger.info("SSO intercept: refresh token is null, we need to logout - refresh failed permanently")
                            // Blocks until logout finishes; the original 401 is then returned.
                            runBlocking(EmptyCoroutineContext) { logoutPermanently() }
                        }
                    }
                }
            }
            return originalDelete
        }
    }

    /**
     * Mutates the builder it is given. It adds the Bearer header only for a non-null token, and in
     * both branches it strips the InternalHeader marker so the marker is not sent to the server.
     */
    private fun buildRequest(requestBuilder: Request.Builder, token: String?): Request {
        return if (token != null) {
            requestBuilder.addAuthHeader(token)
            requestBuilder.removeHeader("InternalHeader")

            requestBuilder.build()
        } else {
            requestBuilder.removeHeader("InternalHeader")
            requestBuilder.build()
        }
    }

    /**
     * The refresh was refused: refreshes the user status with a forced logout.
     */
    private suspend fun logoutUser() {
        userStatusManager.fetchUserStatus(true)
    }

    /**
     * No refresh token is left, so the session cannot come back: the user is logged out.
     */
    private suspend fun logoutPermanently() {
        userStatusManager.logout()
    }

    /**
     * header() rather than addHeader(), so a retry replaces the stale token instead of sending two
     * Authorization headers.
     */
    private fun Request.Builder.addAuthHeader(token: String) {
        this.header("Authorization", "Bearer $token")
    }

    /**
     * Maps an exchange result to a token and an HTTP-like code. A valid token comes with 200 only
     * when hasValidData holds, an UnauthorizedFailure gives 401, and every other case gives 500
     * with no token, including a success with invalid data. intercept treats 401 as a logout and
     * any other non-200 as the status to hand back.
     */
    private fun Result2<Failure, SSOTokenContainer>.toRefreshResult(): AccessTokenResponse {
        return when (this) {
            is Result2.Success<SSOTokenContainer> -> {
                if (data.hasValidData()) {
                    AppLogger.debug("SSO refreshToken: successfully retrieved new tokens")
                    AccessTokenResponse(this.data.accessToken, 200)
                } else {
                    AppLogger.debug("SSO refreshToken: the request was successful but with invalid data.")
                    AccessTokenResponse(null, 500)
                }
            }

            is Result2.Error<Failure> -> {
                val exception = this.toException()
                val responseCode = when (this.failure) {
                    is Failure.UnauthorizedFailure -> {
                        AppLogger.error(exception, "SSO refreshToken: unauthorized refresh token")
                        401
                    }

                    is Failure.IOError -> {
                        AppLogger.warn(exception, "SSO refreshToken: network error")
                        500
                    }

                    else -> {
                        AppLogger.error(exception, "SSO refreshToken: exception happened")
                        500
                    }
                }

                AccessTokenResponse(null, responseCode)
            }
        }
    }
}
