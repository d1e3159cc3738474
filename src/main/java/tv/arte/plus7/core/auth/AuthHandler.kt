/*
 * Wraps AppAuth OpenID Connect flows in suspend functions that return Result2: an anonymous token
 * grant, building a browser login intent, exchanging the login redirect for tokens, and refreshing
 * tokens. All four public methods switch to the IO dispatcher. The three that build requests first
 * resolve the service configuration through discovery, falling back to endpoints from the
 * environment. AppAuth callbacks are bridged into coroutines with suspendCancellableCoroutine, and
 * every token response passes through mapTokenResult to become an SSOTokenContainer or a Failure.
 * One lazily created AuthorizationService is shared by all calls.
 */
package tv.arte.plus7.core.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.Browsers
import net.openid.appauth.browser.VersionRange
import net.openid.appauth.browser.VersionedBrowserMatcher
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.OIDCEnvironments
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.R

/**
 * Failures are returned as Result2.Error rather than thrown, except when the caller's coroutine is
 * cancelled, which is rethrown.
 */
class AuthHandler(
    private val context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val authClient: AuthClient,
    private val environment: OIDCEnvironments,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Created on first use by getAuthorizationService and then reused; it is only read and written
     * while holding the lock on this handler.
     */
    @Volatile
    private var authService: AuthorizationService? = null

    /**
     * Uses the custom "anonymous" grant with only the client id; discovery and the token request
     * each have their own 10 second timeout, so this can take up to about 20 seconds.
     */
    suspend fun getAnonymousToken(): Result2<Failure, SSOTokenContainer> = withContext(dispatcherProvider.ioDispatcher) {
        try {
            val serviceConfig = fetchServiceConfiguration()
            val request = TokenRequest.Builder(serviceConfig, authClient.clientId())
                .setGrantType("anonymous")
                .build()

            withTimeout(10_000L) {
                performTokenRequest(request)
            }
        } catch (e: Exception) {
            // Rethrows if the caller was cancelled, so cancellation is not turned into an error
            // result; a timeout from the inner withTimeout leaves this coroutine active and ends
            // as IOError.
            coroutineContext.ensureActive()
            if (shouldReportException(e)) {
                CrashHandler.report(e, "getAnonymousToken failed")
            }
            Result2.Error(Failure.IOError(e))
        }
    }

    /**
     * Builds an authorization code request with openid scope and prompt=login, so the server asks
     * for credentials even when a session exists; the redirect from that login is what
     * handleAuthResponse later consumes.
     */
    suspend fun getAuthRedirectIntent(): Result2<Failure, Intent> = withContext(dispatcherProvider.ioDispatcher) {
        try {
            val serviceConfig = fetchServiceConfiguration()
            val authRequest = AuthorizationRequest.Builder(
                serviceConfig,
                authClient.clientId(),
                ResponseTypeValues.CODE,
                Uri.parse("com.example.player://auth/oauth2redirect"),
            )
                .setScopes("openid")
                .setPrompt("login")
                .build()

            val customTabIntentBuilder = getAuthorizationService().createCustomTabsIntentBuilder(authRequest.toUri())
                .setShowTitle(true)
                .setUrlBarHidingEnabled(false)
                .setBookmarksButtonEnabled(false)
                .setActivitySideSheetMaximizationEnabled(false)
                .setDownloadButtonEnabled(false)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            // OR-ing with 0xFF000000 forces full opacity, e.g. a resource color 0x80123456 becomes
            // 0xFF123456.
            val colorInt = ContextCompat.getColor(
                context,
                R.color.background
            ) or 0xFF000000.toInt()
            val colorScheme = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorInt)
                .setNavigationBarColor(colorInt)
                .build()
            // The dark scheme is forced and the same params are used as the default and the dark
            // scheme, so the toolbar keeps this color whatever the system theme is.
            val customTabIntent = customTabIntentBuilder
                .setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK)
                .setDefaultColorSchemeParams(colorScheme)
                .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorScheme)
                .build()

            Result2.Success(
                getAuthorizationService().getAuthorizationRequestIntent(
                    authRequest,
                    customTabIntent
                )
            )
        } catch (e: ActivityNotFoundException) {
            AppLogger.logger.warn(e, "No browser is installed to process the authentication process.")
            if (shouldReportException(e)) {
                CrashHandler.report(
                    e,
                    "No browser is installed to process the authentication process.",
                )
            }
            Result2.Error(Failure.NoBrowserFound(e))
        } catch (e: Exception) {
            // Same cancellation rule as in getAnonymousToken: only a cancelled caller escapes as
            // an exception.
            coroutineContext.ensureActive()
            if (shouldReportException(e)) {
                CrashHandler.report(e, "getAuthRedirectIntent failed")
            }
            Result2.Error(Failure.IOError(e))
        }
    }

    /**
     * The 10 second timeout covers both parsing the redirect intent and the code-for-token
     * exchange.
     */
    suspend fun handleAuthResponse(intent: Intent): Result2<Failure, SSOTokenContainer> =
        withContext(dispatcherProvider.ioDispatcher) {
            try {
                withTimeout(10_000L) {
                    handleAuthResponseInternal(intent)
                }
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                if (shouldReportException(e)) {
                    CrashHandler.report(e, "handleAuthResponse failed")
                }
                Result2.Error(Failure.IOError(e))
            }
        }

    /**
     * Sends a refresh_token grant; the response is post-processed through the transform hook of
     * performTokenRequest.
     */
    suspend fun refreshToken(refreshToken: String?): Result2<Failure, SSOTokenContainer> =
        withContext(dispatcherProvider.ioDispatcher) {
            try {
                val serviceConfig = fetchServiceConfiguration()
                val request = TokenRequest.Builder(serviceConfig, authClient.clientId())
                    .setGrantType("refresh_token")
                    .setScopes("openid")
                    .setRefreshToken(refreshToken)
                    .build()

                withTimeout(10_000L) {
                    performTokenRequest(request) { result ->
                        result.map { container ->
                            // Keep the refresh token that was sent when the response carries none
                            val newRefreshToken = container.refreshToken
                            // If the server returns no new refresh token, or an empty one, the
                            // container keeps the token that was sent, so the caller can refresh
                            // again with it.
                            if (newRefreshToken.isNullOrEmpty()) {
                                container.copy(refreshToken = refreshToken)
                            } else {
                                container
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                if (shouldReportException(e)) {
                    CrashHandler.report(e, "refreshToken failed")
                }
                Result2.Error(Failure.IOError(e))
            }
        }

    /**
     * Never throws for a failed or slow discovery; it returns the fallback instead, which carries
     * only the authorization and token endpoints.
     */
    private suspend fun fetchServiceConfiguration(): AuthorizationServiceConfiguration {
        // Used when discovery fails or times out
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(environment.authorizationEndpoint()),
            Uri.parse(environment.tokenEndpoint()),
            null,
            null,
        )
        return try {
            withTimeout(10_000L) {
                discoverConfiguration(serviceConfig)
            }
        } catch (e: Exception) {
            // A discovery timeout is swallowed and the fallback used; for any other error, a
            // cancelled caller is rethrown rather than masked by the fallback.
            if (e !is TimeoutCancellationException) {
                currentCoroutineContext().ensureActive()
            }
            AppLogger.logger.warn(e, "Error fetching service configuration, using fallback")
            serviceConfig
        }
    }

    /**
     * Builds the discovery URL by appending two path segments to the issuer, e.g. an issuer path
     * /realm gives /realm/.well-known/openid-configuration; a failed fetch resumes with the
     * fallback instead of failing.
     */
    private suspend fun discoverConfiguration(fallbackConfig: AuthorizationServiceConfiguration): AuthorizationServiceConfiguration {
        return suspendCancellableCoroutine { continuation ->
            val uri = Uri.parse(environment.issuer())
            val discoveryUri = uri.buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build()
            AuthorizationServiceConfiguration.fetchFromUrl(
                discoveryUri,
                { config, ex ->
                    if (!continuation.isActive) return@fetchFromUrl

                    if (config != null) {
                        AppLogger.logger.info("Fetched service configuration: ${config.authorizationEndpoint}")
                        continuation.resume(config)
                    } else {
                        AppLogger.logger.warn(ex, "Error fetching service configuration, using fallback")
                        continuation.resume(fallbackConfig)
                    }
                },
                DefaultConnectionBuilder.INSTANCE,
            )
        }
    }

    /**
     * Reads the authorization response and any error that AppAuth stored in the redirect intent; a
     * present response is exchanged for tokens, otherwise a ParsingError is returned.
     */
    private suspend fun handleAuthResponseInternal(intent: Intent): Result2<Failure, SSOTokenContainer> {
        return suspendCancellableCoroutine { continuation ->
            try {
                val response = AuthorizationResponse.fromIntent(intent)
                val ex = AuthorizationException.fromIntent(intent)

                if (response != null) {
                    val tokenRequest = response.createTokenExchangeRequest()
                    getAuthorizationService().performTokenRequest(tokenRequest) { tokenResponse, tokenException ->
                        if (!continuation.isActive) return@performTokenRequest
                        // Uses the grant type of the generated exchange request for the log lines
                        // in mapTokenResult.
                        continuation.resume(mapTokenResult(tokenResponse, tokenException, tokenRequest.grantType))
                    }
                } else {
                    // Prefers the error carried by the intent; if the intent holds neither a
                    // response nor an error, a generic "response null" exception is used.
                    val failure = Failure.ParsingError(ex ?: Exception("response null"))
                    AppLogger.logger.warn(failure.exception, "Authorization Error")
                    continuation.resume(Result2.Error(failure))
                }
            } catch (e: Exception) {
                // Rethrows if the coroutine was cancelled before resuming with an IOError.
                continuation.context.ensureActive()
                AppLogger.logger.warn(e, "Authorization Error")
                if (shouldReportException(e)) {
                    CrashHandler.report(e, "handleAuthResponse failed")
                }
                continuation.resume(Result2.Error(Failure.IOError(e)))
            }
        }
    }

    /**
     * Shared bridge for token requests; transform runs on the already mapped result and defaults
     * to returning it unchanged, while refreshToken uses it to keep the old refresh token.
     */
    private suspend fun performTokenRequest(
        request: TokenRequest,
        transform: (Result2<Failure, SSOTokenContainer>) -> Result2<Failure, SSOTokenContainer> = { it },
    ): Result2<Failure, SSOTokenContainer> {
        return suspendCancellableCoroutine { continuation ->
            getAuthorizationService().performTokenRequest(request) { response, exception ->
                if (!continuation.isActive) return@performTokenRequest
                continuation.resume(transform(mapTokenResult(response, exception, request.grantType)))
            }
        }
    }

    private fun getAuthorizationService(): AuthorizationService {
        // Synchronized so that concurrent callers on IO threads create only one
        // AuthorizationService.
        return synchronized(this) {
            authService ?: run {
                // Allows only Chrome at version 5.3 or above, with a matching signature, used as a
                // custom tab.
                val browserMatcher = VersionedBrowserMatcher(
                    Browsers.Chrome.PACKAGE_NAME,
                    Browsers.Chrome.SIGNATURE_SET,
                    true,
                    VersionRange.atLeast("5.3"),
                )

                val browserList = BrowserAllowList(browserMatcher)

                val config = AppAuthConfiguration.Builder()
                    .setBrowserMatcher(browserList)
                    .build()

                // Built with the application context, so the shared service does not hold on to
                // the context it was given.
                AuthorizationService(
                    context.applicationContext,
                    config,
                )
                    .also { authService = it }
            }
        }
    }

    /**
     * Success needs a non-null response with an access token; expiry times become UTC ISO strings
     * without milliseconds.
     */
    private fun mapTokenResult(
        tokenResponse: TokenResponse?,
        tokenException: AuthorizationException?,
        grantType: String,
    ): Result2<Failure, SSOTokenContainer> {
        return if (tokenResponse != null) {
            AppLogger.logger.info("$grantType received successfully")
            // A response without an access token is mapped to a ParsingError rather than a
            // container with missing fields.
            val container = if (tokenResponse.accessToken != null) {
                try {
                    val utcFormatter = ISODateTimeFormat.dateTimeNoMillis().withZone(DateTimeZone.UTC)
                    SSOTokenContainer(
                        tokenResponse.tokenType,
                        tokenResponse.accessToken,
                        tokenResponse.accessTokenExpirationTime?.let { utcFormatter.print(it) },
                        tokenResponse.refreshToken,
                        tokenResponse.additionalParameters["refresh_expires_in"]?.toLongOrNull()
                            ?.let { utcFormatter.print(serverTimeProvider.currentMillis() + (it * 1000)) },
                    )
                } catch (e: Exception) {
                    AppLogger.logger.warn(e, "Failed to map TokenResponse to SSOTokenContainer")
                    if (shouldReportException(e)) {
                        CrashHandler.report(e, "toSSOTokenContainer mapping failed")
                    }
                    // A mapping exception is logged and then handled like a missing access token.
                    null
                }
            } else {
                null
            }

            if (container != null) {
                Result2.Success(container)
            } else {
                AppLogger.logger.error("$grantType toSSOTokenContainer returned null")
                Result2.Error(Failure.ParsingError(IllegalStateException("toSSOTokenContainer returned null")))
            }
        } else if (tokenException != null) {
            // General errors such as network failures become IOError, OAuth token endpoint errors
            // become UnauthorizedFailure, and every other type becomes ServerError with the
            // AppAuth error code.
            val failure: Failure = when (tokenException.type) {
                AuthorizationException.TYPE_GENERAL_ERROR -> Failure.IOError(tokenException)
                AuthorizationException.TYPE_OAUTH_TOKEN_ERROR -> Failure.UnauthorizedFailure
                else -> Failure.ServerError(tokenException, tokenException.code, null)
            }
            AppLogger.logger.error(
                "AuthHandler: %s exchange failed. Type: %d, Code: %d, Error: %s, Description: %s. Mapped Failure: %s",
                grantType,
                tokenException.type,
                tokenException.code,
                tokenException.error,
                tokenException.errorDescription,
                failure,
            )
            Result2.Error(failure)
        } else {
            AppLogger.logger.error("$grantType exchange failed: Unknown state (both response and exception are null)")
            // Reached only if AppAuth reports neither a response nor an exception.
            Result2.Error(Failure.unknownResult)
        }
    }

    /**
     * Network errors, timeouts and cancellations are treated as expected and are not sent to the
     * crash handler; they are still returned as failures.
     */
    private fun shouldReportException(e: Exception): Boolean {
        return e !is IOException && e !is TimeoutCancellationException && e !is CancellationException
    }
}
