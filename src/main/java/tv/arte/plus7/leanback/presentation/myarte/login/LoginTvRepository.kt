/*
 * Turns a TV login code into SSO tokens and then into a saved user account. loginWithCode first
 * reads an anonymous-session token from the Android AccountManager on the IO dispatcher. It sends
 * that token with the code to requestAccessToken, and on success hands the returned token
 * container to getUserAndAddAccount. That method fetches the user through requestUser, saves
 * tokens via ssoAccountManager and reports the resulting sign-in status to the AuthManager. Both
 * request helpers map an HTTP response to an Outcome: success with body, empty body, 504 timeout,
 * or an HTTP error with a parsed error body when parsing works.
 */
package tv.arte.plus7.leanback.presentation.myarte.login

import android.accounts.AccountManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.microsoft.appcenter.crashes.Crashes
import app.auth.AuthManager
import kotlinx.coroutines.withContext
import language.LanguageUtils
import logging.Logger
import outcome.Failure
import outcome.Outcome
import sso.SsoApi
import tv.arte.plus7.api.sso.SSOResponseErrorBody
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.util.safeApiCall

class LoginTvRepository(
    private val ssoAccountManager: SsoAccountManager,
    private val ssoApi: SsoApi,
    private val preferenceFactory: PreferenceFactory,
    private val userStatusManager: AuthManager,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * anonymToken is sent as anonymousToken and is null when no anonymous session token was found.
     * Headers come from the lazy headerMap, so the language is read once per repository instance.
     */
    private suspend fun requestAccessToken(flowToken: String, anonymToken: String? = null) =
        ssoApi.getTvAccessToken(
            headers = headerMap,
            grantType = "urn:assertion:tvlogin",
            userCodeOrToken = flowToken,
            anonymousToken = anonymToken,
        ).let {
            // Branch order matters: a successful status with a null body becomes EmptyBody instead
            // of Success, and 504 is tested before the catch-all so a gateway timeout yields
            // Failure.Timeout rather than HttpError.
            when {
                it.isSuccessful -> it.body()?.let { bodyValue ->
                    Outcome.Success(
                        bodyValue
                    )
                } ?: Outcome.Error(
                    Failure.EmptyBody(Exception("Response body was empty"))
                )
                it.code() == 504 -> Outcome.Error(
                    Failure.Timeout()
                )
                else -> Outcome.Error(
                    try {
                        // If the error body is null or not valid JSON for SSOResponseErrorBody,
                        // readValue throws and the catch builds the same HttpError with a null
                        // body, so the status code is kept either way.
                        val mapper = ObjectMapper()
                        val errorBody = it.errorBody()?.string()
                        val itemBody = mapper.readValue(errorBody, SSOResponseErrorBody::class.java)
                        Failure.HttpError(
                            Exception("Error getting Get access token for tv data ${it.code()} ${it.message()})"),
                            it.code(),
                            itemBody
                        )
                    } catch (e: Exception) {
                        Failure.HttpError(
                            Exception("Error getting Get access token for tv data ${it.code()} ${it.message()})"),
                            it.code(),
                            null
                        )
                    }
                )
            }
        }


    /**
     * Sends the access token as a Bearer Authorization header and, unlike requestAccessToken, no
     * accept-language header; the response mapping is the same.
     */
    private suspend fun requestUser(token: SSOTokenContainer) =
        ssoApi.getUser(
            headers = hashMapOf("Authorization" to "Bearer ${token.accessToken}"),
        ).let {
            when {
                it.isSuccessful -> it.body()?.let { bodyValue ->
                    Outcome.Success(
                        bodyValue
                    )
                } ?: Outcome.Error(
                    Failure.EmptyBody(Exception("Response body was empty"))
                )
                it.code() == 504 -> Outcome.Error(
                    Failure.Timeout()
                )
                else -> Outcome.Error(
                    try {
                        val mapper = ObjectMapper()
                        val errorBody = it.errorBody()?.string()
                        val itemBody = mapper.readValue(errorBody, SSOResponseErrorBody::class.java)
                        Failure.HttpError(
                            Exception("Error getting Get user data ${it.code()} ${it.message()})"),
                            it.code(),
                            itemBody
                        )
                    } catch (e: Exception) {
                        Failure.HttpError(
                            Exception("Error getting Get user data ${it.code()} ${it.message()})"),
                            it.code(),
                            null
                        )
                    }
                )
            }
        }


    /**
     * Set once a code was exchanged for tokens, while the user is fetched and the account added
     * (the current user-status classes keep no such flag).
     */
    var loginInProgress = false
        private set

    /**
     * Read on first use rather than at construction, so a language change after the first request
     * is not seen by this instance.
     */
    private val language: String by lazy { LanguageUtils.getLanguage(preferenceFactory) }
    private val headerMap: HashMap<String, String> by lazy {
        hashMapOf(
            "accept-language" to language
        )
    }

    suspend fun getUserAndAddAccount(token: SSOTokenContainer): Outcome<Failure, Boolean> {
        return when (val resultingOutcome = safeApiCall { requestUser(token) }) {
            is Outcome.Success -> {
                Logger.debug("user is ${resultingOutcome.data}")
                // Tokens are saved only when the user response has non-null items; null items
                // gives false without calling saveTokens. A false result still returns
                // Outcome.Success(false), so callers must check the Boolean, not just the Outcome
                // type.
                val loginSuccess =
                    resultingOutcome.data.items?.let { ssoAccountManager.saveTokens(it, token) } ?: false
                val status = if (loginSuccess) UserStatus.SIGNED_IN else UserStatus.SIGNED_OUT
                userStatusManager.fetchStatus(status, 15)
                Outcome.Success(loginSuccess)
            }
            is Outcome.Error -> Outcome.Error(resultingOutcome.failure)
            else -> Outcome.Error(
                Failure.generic
            )
        }
    }

    suspend fun loginWithCode(code: String): Outcome<Failure, Boolean> {
        // Finds the account of type tv.arte.plus7 named "ARTE anonymous session" and asks for its
        // anonymous-access token without prompting. No such account gives null, and any exception
        // is sent to Crashes and also gives null, so login goes on without an anonymous token.
        val token = withContext(dispatcherProvider.ioDispatcher) {
            // Get Anonymous Token if possible
            val accountManager = ssoAccountManager.accountManager
            val accountsByType = accountManager.getAccountsByType("tv.arte.plus7")
            try {
                accountsByType.find { it.name == "ARTE anonymous session" }?.let { account ->
                    accountManager.getAuthToken(
                        account,
                        "arte_oauth_token_type_anonymous_access",
                        null,
                        false,
                        null,
                        null
                    ).run {
                        // Polls isDone on the IO thread until the account future completes, then
                        // reads KEY_AUTHTOKEN from the result bundle.
                        while (!isDone) {
                            // Waiting for result
                        }
                        result.getString(AccountManager.KEY_AUTHTOKEN)
                    }
                }
            } catch (e: Exception) {
                Crashes.trackError(e)
                null
            }
        }

        return when (val resultingOutcome = safeApiCall { requestAccessToken(code, token) }) {
            is Outcome.Success -> {
                Logger.debug("token received")
                // The finally clears the flag even if getUserAndAddAccount throws, so it is true
                // only while the user is fetched and the account saved.
                loginInProgress = true
                try {
                    getUserAndAddAccount(resultingOutcome.data)
                } finally {
                    loginInProgress = false
                }
            }
            is Outcome.Error -> {
                // Only token-exchange failures are logged here; failures from getUserAndAddAccount
                // are returned without logging.
                Logger.error(resultingOutcome.failure.toString())
                Outcome.Error(resultingOutcome.failure)
            }
            else -> Outcome.Error(
                Failure.generic
            )
        }
    }
}
