/*
 * Works out whether the user is signed in, anonymous or signed out, using the Android accounts of
 * type "tv.arte.plus7" and the stored club e-mail. Each change is passed on to registered
 * listeners, to Airship notifications and to the background sync schedule. Building an instance
 * starts an asynchronous refresh. suspendRefreshUserStatus runs under a mutex and does one of
 * three things: logs out and wipes user data, requests an anonymous token, or keeps the current
 * status. It then applies the outcome through setUserStatus. The token accessors read and write
 * the access-token cache held by SsoAccountManager, and refreshToken replaces the stored tokens
 * after a successful refresh call.
 */
package tv.arte.plus7.util.userstatus

import android.accounts.AccountManager
import android.content.Context

import androidx.work.WorkManager

import com.fasterxml.jackson.databind.ObjectMapper
import com.microsoft.appcenter.crashes.Crashes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import logging.AppLog

import provider.LazyProvider

import scopes.AppScopes

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSORefreshTokenRequestBody
import tv.arte.plus7.api.sso.SSOResponseErrorBody
import tv.arte.plus7.api.sso.SSOTokenContainer
import tv.arte.plus7.persistence.database.DatabaseCleaner
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.api.sso.SsoAccountManager
import tv.arte.plus7.service.api.sso.SsoApi
import tv.arte.plus7.service.api.sso.sync.SsoSyncUtil
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.util.safeApiCallDefault

/**
 * The base class is given a job created by AppScopes, and the unqualified launch in
 * refreshUserStatus runs in the coroutine scope it provides.
 */
class UserStatusManager(
    private val context: Context,
    private val favouriteManager: FavouriteManager,
    private val databaseCleaner: DatabaseCleaner,
    private val ssoAccountManager: SsoAccountManager,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val serverTimeProvider: ServerTimeProvider,
    private val ssoApi: LazyProvider<SsoApi>,
    private val airshipSDK: AirshipSDK
) : BoundCoroutineDelegate(AppScopes.createJob()) {

    /**
     * Stays null until the first refresh finishes. While it is null, isAuthenticated returns false
     * whichever flag is passed.
     */
    var userStatus: UserStatus? = null
    /**
     * Listeners are called synchronously from setUserStatus, on whichever thread runs the refresh.
     */
    val listeners = arrayListOf<UserStatusListener>()
    /**
     * Lets only one refresh at a time read the accounts, log out or request a token, so two
     * concurrent refreshes cannot interleave.
     */
    private val mutex = Mutex()

    /**
     * The refresh is launched rather than awaited, so userStatus is still null right after
     * construction.
     */
    init {
        refreshUserStatus()
    }

    /**
     * The account lookup runs only when the cached token is null or empty. An account name
     * containing "@" gets the full-access token type, and one containing the anonymous-session
     * marker gets the anonymous type. The result is written back to the cache even when it is
     * null, so a missing token is looked up again on the next read.
     */
    val accessToken: String?
        get() {
            if (ssoAccountManager.cachedAccessToken.isNullOrEmpty()) {
                val account = ssoAccountManager.getAccount(true)
                val authTokenBundle = when (account) {
                    null -> null
                    else -> {
                        when {
                            account.name.contains("@") ->
                                ssoAccountManager.getAuthTokenBundle(
                                    account,
                                    "arte_oauth_token_type_full_access"
                                )
                            account.name.contains(
                                "ARTE anonymous session"
                            ) -> ssoAccountManager.getAuthTokenBundle(
                                account,
                                "arte_oauth_token_type_anonymous_access"
                            )
                            else -> null
                        }
                    }
                }
                ssoAccountManager.cachedAccessToken = authTokenBundle?.getString(AccountManager.KEY_AUTHTOKEN)
            }
            return ssoAccountManager.cachedAccessToken
        }

    val ageVerificationDate: String?
        get() = ssoAccountManager.getAccount(false)?.let { account ->
            ssoAccountManager.accountManager.getUserData(account, "AGE_VERIFICATION_DATE")
        }

    /**
     * True only when the stored value is exactly "1". A missing account or missing user data gives
     * false.
     */
    val isOverEighteen: Boolean
        get() = ssoAccountManager.getAccount(true)?.let { account ->
            ssoAccountManager.accountManager.getUserData(account, "AGE_VERIFICATION_OVER_EIGHTEEN")
        } == "1"

    /**
     * For example, with userStatus ANONYMOUS this returns true for allowAnonymous = true and false
     * for allowAnonymous = false.
     */
    fun isAuthenticated(allowAnonymous: Boolean): Boolean =
        if (allowAnonymous) userStatus == UserStatus.SIGNED_IN || userStatus == UserStatus.ANONYMOUS
        else userStatus == UserStatus.SIGNED_IN

    private fun setStatusWithRandomDelay(status: UserStatus): NewUserStatus {
        // The range is inclusive, so the delay is between 2 and 15 seconds. It only affects when
        // sync is enabled after a sign-in.
        val secondsRandomDelay = (2..15).random().toLong()
        return setUserStatus(status, secondsRandomDelay)
    }

    data class NewUserStatus(
        val userStatusChanged: Boolean,
        val newUserStatus: UserStatus
    )

    /**
     * Does nothing except report "unchanged" when the status is the same. Otherwise it stores the
     * status, turns Airship user notifications on only for SIGNED_IN, notifies listeners, and then
     * schedules or cancels sync. For example, ANONYMOUS to SIGNED_IN enables sync after
     * secondsDelay, and SIGNED_IN to SIGNED_OUT cancels the periodic sync work.
     */
    fun setUserStatus(newUserStatus: UserStatus, secondsDelay: Long): NewUserStatus {
        return if (newUserStatus != userStatus) {
            userStatus = newUserStatus
            airshipSDK.setUserNotificationsEnabled(userStatus == UserStatus.SIGNED_IN)
            listeners.forEach { listener ->
                listener.onUserStatusChanged(newUserStatus)
            }
            if (userStatus == UserStatus.SIGNED_IN) {
                preferenceFactory.getDebugPreferences().preferences.getBoolean("debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY", false)

                SsoSyncUtil.enable(context, secondsDelay)

            } else {
                // WorkManager.getInstance throws IllegalStateException when WorkManager is not
                // initialized. That case is logged and reported to App Center, and the cancel step
                // is skipped.
                val workManager = try {
                    WorkManager.getInstance(context)
                } catch (e: IllegalStateException) {
                    AppLog.w(e, "WorkManager could not be initialized.")
                    Crashes.trackError(e)
                    null
                }
                workManager?.cancelUniqueWork("MyArteSyncUtil.PERIODIC_MY_ARTE_SYNC")
            }
            NewUserStatus(true, newUserStatus)
        } else NewUserStatus(newUserStatus = newUserStatus, userStatusChanged = false)
    }

    /**
     * Removes every account of the app type and clears everything tied to the user: the token
     * cache, Airship state, the stored user state, club preferences, club database data and the
     * favourites cache (reset without notifying). It does not change userStatus; callers apply
     * SIGNED_OUT afterwards.
     */
    suspend fun logoutDeleteUserData() {
        val accountManager = ssoAccountManager.accountManager
        val accounts = accountManager.getAccountsByType("tv.arte.plus7")
        if (accounts.isNotEmpty()) {
            for (account in accounts) {
                accountManager.removeAccount(account, null, null)
            }
        }
        ssoAccountManager.cachedAccessToken = null
        ssoAccountManager.airshipSDK.setEnabled(false)
        ssoAccountManager.airshipSDK.setUserId(null)
        ssoAccountManager.userState.set(null)
        preferenceFactory.getArteClubPreferences().clear()
        databaseCleaner.deleteClubData()
        favouriteManager.resetCache(notify = false)
    }

    /**
     * Returns whatever setUserStatus reports, so callers can tell whether the status actually
     * changed.
     */
    suspend fun suspendRefreshUserStatus(forceLogout: Boolean): NewUserStatus =
        mutex.withLock {
            AppLog.i("SSO suspend refresh status, force logout: $forceLogout")
            withContext(dispatcherProvider.computation) {
                val newUserStatus: ApiResult<UserStatus> = withContext(Dispatchers.Unconfined) {
                    // A blank stored e-mail is treated the same as no e-mail.
                    val email = preferenceFactory.getArteClubPreferences().preferences.getString("club.e-mail", null)
                        .takeUnless { it.isNullOrBlank() }
                    val accounts = ssoAccountManager.accountManager.getAccountsByType("tv.arte.plus7")

                    // The signed-in account is found by the club e-mail, the anonymous one by its session marker
                    val existingAccount = accounts.find { account ->
                        account.name.contains(email ?: "ARTE anonymous session", ignoreCase = true)
                    }

                    // The e-mail alone decides between SIGNED_IN and ANONYMOUS. With an e-mail
                    // set, a match against it gives SIGNED_IN and no match gives SIGNED_OUT.
                    // Without one, only an account carrying the anonymous marker counts, giving
                    // ANONYMOUS.
                    val userStatus = when (existingAccount) {
                        null -> UserStatus.SIGNED_OUT
                        else -> if (email != null) UserStatus.SIGNED_IN
                        else UserStatus.ANONYMOUS
                    }

                    // If these preferences are missing, opt-in counts as enabled and anonymous
                    // registration as disabled.
                    val isMyArteOptInEnabled = preferenceFactory.getArteClubPreferences().preferences.getBoolean("club.myarte_optin", true)
                    val anonymousRegistrationEnabled = preferenceFactory.getArteClubPreferences().preferences.getBoolean("club.anonymous_registration", false)

                    // Example: a stored e-mail with no matching account gives SIGNED_OUT, and the
                    // e-mail != null clause then forces a logout that wipes the leftover club
                    // data. An anonymous account with anonymous registration disabled (the
                    // default) is also logged out.
                    val shouldLogOut: Boolean = !isMyArteOptInEnabled && userStatus == UserStatus.ANONYMOUS
                            || anonymousRegistrationEnabled && userStatus == UserStatus.SIGNED_OUT
                            || !anonymousRegistrationEnabled && userStatus == UserStatus.ANONYMOUS
                            || email != null && userStatus != UserStatus.SIGNED_IN
                            || email == null && userStatus == UserStatus.SIGNED_IN
                            || forceLogout && userStatus != UserStatus.SIGNED_OUT
                    when {
                        // A logout always ends as SIGNED_OUT and never reaches the anonymous-token
                        // request during the same refresh.
                        shouldLogOut -> {
                            logoutDeleteUserData()
                            ApiResult.Success(UserStatus.SIGNED_OUT)
                        }
                        !forceLogout && isMyArteOptInEnabled && userStatus == UserStatus.SIGNED_OUT -> {
                            // The network call runs on the IO dispatcher. On success the token
                            // container is saved with no account, and the user becomes ANONYMOUS.
                            val result = withContext(dispatcherProvider.io) {
                                safeApiCallDefault {
                                    requestAnonymousToken()
                                }
                            }
                            result.fold(
                                onSuccess = {
                                    ssoAccountManager.saveTokenContainer(
                                        account = null,
                                        tokenContainer = it
                                    )
                                    ApiResult.Success(UserStatus.ANONYMOUS)
                                },
                                onError = { ApiResult.Failure(it) }
                            )
                        }
                        else -> ApiResult.Success(userStatus)
                    }
                }
                // Every failure is downgraded to SIGNED_OUT, so a refresh always ends with some
                // status applied. Both paths go through the random sync delay.
                newUserStatus.fold(
                    onSuccess = { setStatusWithRandomDelay(it) },
                    onError = { error ->
                        AppLog.e("validate user status failed with: $error")
                        setStatusWithRandomDelay(UserStatus.SIGNED_OUT)
                    }
                )
            }
        }

    /**
     * Returns immediately without waiting for the refresh. Use suspendRefreshUserStatus to wait
     * for the resulting status.
     */
    fun refreshUserStatus(forceLogout: Boolean = false) {
        launch {
            AppLog.i("SSO Launching refresh status, force logout: $forceLogout")
            suspendRefreshUserStatus(forceLogout = forceLogout)
        }
    }

    private suspend fun requestAnonymousToken(): ApiResult<SSOTokenContainer> {
        val response = ssoApi.get().anonymousToken("anonymous")
        return if (response.isSuccessful) {
            when (val tokens = response.body()) {
                // A successful response with no body is still reported as a failure, so callers
                // never receive a null token container.
                null -> ApiResult.Failure(ApiError.ExceptionFailure(Exception("Response body was empty")))
                else -> ApiResult.Success(tokens)
            }
        } else {
            val code = response.raw().code
            val message = response.raw().message
            // A gateway timeout (HTTP 504) maps to TimeoutFailure without reading the error body.
            if (code == 504) {
                ApiResult.Failure(ApiError.TimeoutFailure(0))
            } else {
                try {
                    // If the error body cannot be parsed, the exception is caught and the same
                    // HttpFailure is returned with a null body.
                    val errorBody = ObjectMapper().readValue(response.errorBody()?.string(), SSOResponseErrorBody::class.java)
                    ApiResult.Failure(ApiError.HttpFailure(Exception("Error getting null data $code $message)"), code, errorBody))
                } catch (e: Exception) {
                    ApiResult.Failure(ApiError.HttpFailure(Exception("Error getting null data $code $message)"), code, null))
                }
            }
        }
    }

    /**
     * Uses execute(), Retrofit's blocking call, so the caller's thread waits for the response. The
     * code is 401 for a rejected refresh token and 500 for any other failure, invalid data or
     * thrown exception. It is 200 only when valid tokens arrive.
     */
    fun refreshToken(refreshToken: String?): AccessTokenResponse =
        try {
            val response = ssoApi.get().refreshToken(SSORefreshTokenRequestBody(refreshToken)).execute()
            val responseBody = response.body()

            if (!response.isSuccessful || responseBody?.hasValidData() != true) {
                if (response.raw().code == 401) {
                    AppLog.i("SSO refreshToken: unauthorized refresh token")
                    AccessTokenResponse(accessToken = null, code = response.raw().code)
                } else {
                    AppLog.i("SSO refreshToken: the request was successful but with invalid data.")
                    AccessTokenResponse(null, 500)
                }

            } else {
                AppLog.i("SSO refreshToken: successfully retrieved new tokens")

                // New tokens are stored and cached only when an account exists. The token is still
                // returned when there is no account.
                ssoAccountManager.getAccount(false)?.let { account ->
                    ssoAccountManager.storeTokens(
                        account = account,
                        accessToken = responseBody.accessToken,
                        tokenType = "arte_oauth_token_type_full_access",
                        accessTokenExpiresSeconds = responseBody.expires_in,
                        refreshToken = responseBody.refresh_token,
                        refreshTokenExpiresSeconds = responseBody.refresh_expires_in
                    )

                    ssoAccountManager.cachedAccessToken = responseBody.accessToken
                }
                AccessTokenResponse(response.body()?.accessToken, 200)
            }

        } catch (e: Exception) {
            AppLog.i("SSO refreshToken: exception happened: ${e.message}")
            AccessTokenResponse(null, 500)
        }

    data class AccessTokenResponse(val accessToken: String?, val code: Int)

    /**
     * Called with the new status each time setUserStatus records a change, and not when the status
     * stays the same.
     */
    interface UserStatusListener {
        fun onUserStatusChanged(newUserStatus: UserStatus)
    }
}
