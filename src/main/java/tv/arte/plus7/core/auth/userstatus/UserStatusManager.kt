/*
 * Works out whether the user is signed in, anonymous or signed out from the stored SSO accounts
 * and club preferences, and reacts when that status changes. fetchUserStatus, started once at
 * construction through refreshUserStatus, derives the status under a mutex, may request an
 * anonymous token or wipe the user's data, and passes the result to fetchStatus. fetchStatus
 * stores the status, updates Airship, notifies the registered listeners and starts or cancels the
 * WorkManager sync and merge jobs. The remaining methods read flags, tokens and expiry data from
 * the SSO account's user data, and exchangeToken trades a refresh token for new tokens
 * synchronously.
 */
package tv.arte.plus7.core.auth.userstatus

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.auth.AuthManager
import app.auth2.NewUserStatusEvent
import util.createScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.auth.AuthHandler
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.engage.EngageWorkScheduler
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.data.util.TrackingWorkerUtils
import tv.arte.plus7.core.data.util.myarte.AnonymousTokenMigrationWorker
import tv.arte.plus7.core.data.util.myarte.MyArteSyncWorker
import tv.arte.plus7.core.data.util.myarte.MyBookmarksSyncWorker
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * Coroutines started with launch run in the scope created by createScope and handed to
 * BoundCoroutineDelegate.
 */
internal class UserStatusManager(
    private val context: Context,
    private val databaseCleaner: DatabaseCleaner,
    private val ssoAccountManager: SsoAccountManager,
    private val authHandler: AuthHandler,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val serverTimeProvider: ServerTimeProvider,
    private val airshipSDK: AirshipSDK
) : BoundCoroutineDelegate(createScope()), AuthManager {

    /**
     * Null until fetchStatus first runs, and only fetchStatus writes it; because init refreshes
     * asynchronously, readers may still see null right after construction.
     */
    private var userStatus: UserStatus? = null

    /**
     * Every access to this list is synchronized on the list itself, so listeners can be added or
     * removed from any thread.
     */
    private val listeners = ArrayList<AuthManager.AuthListener>()

    /**
     * Serialises fetchUserStatus, so two refreshes cannot read the accounts and write tokens or
     * delete data at the same time.
     */
    private val mutex = Mutex()

    init {
        // Runs in the background, so the constructor returns before the status is known.
        refreshUserStatus(false)
    }

    override fun removeListener(listener: AuthManager.AuthListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * With stopAtClubData true, both SIGNED_IN and ANONYMOUS give true; otherwise only SIGNED_IN
     * does, and a status that is still null always gives false.
     */
    override fun tryRefresh(stopAtClubData: Boolean): Boolean {
        return if (stopAtClubData) {
            userStatus == UserStatus.SIGNED_IN || userStatus == UserStatus.ANONYMOUS
        } else {
            userStatus == UserStatus.SIGNED_IN
        }
    }

    override fun addListener(listener: AuthManager.AuthListener, skipCurrentStatus: Boolean) {
        synchronized(listeners) {
            listeners.add(listener)
        }
        // With skipCurrentStatus false, the new listener gets the current status at once, unless
        // no status has been determined yet.
        if (skipCurrentStatus) {
            return
        }
        userStatus?.also {
            listener.onUserStatusChanged(it)
        }
    }

    override fun login(firstName: String?, lastName: String?, over16: Boolean, over18: Boolean) {
        ssoAccountManager.saveAgeVerification(
            firstName, lastName, overSixteen = over16, overEighteen = over18
        )
    }

    /**
     * Clears only the stored age verification; the accounts, tokens and club data are removed by
     * logoutDeleteUserData, not here.
     */
    override fun logout() {
        ssoAccountManager.saveAgeVerification(
            null, null, overSixteen = false, overEighteen = false
        )
    }

    override fun isAuthenticated(): Boolean {
        val account = ssoAccountManager.findAccount(withToken = true)
        // True only when an account with a token exists and its over-eighteen flag is stored as
        // the string "1"; a missing account or value gives false.
        return account?.let {
            ssoAccountManager.accountManager.getUserData(account, "AGE_VERIFICATION_OVER_EIGHTEEN")
        } == "1"
    }

    override fun isSsoEnabled(): Boolean {
        val account = ssoAccountManager.findAccount(withToken = true)
        // Same check as isAuthenticated, but against the over-sixteen flag.
        return account?.let {
            ssoAccountManager.accountManager.getUserData(account, "AGE_VERIFICATION_OVER_SIXTEEN")
        } == "1"
    }

    override fun getUserStatus(): UserStatus? {
        return userStatus
    }

    override suspend fun fetchUserStatus(forceLogout: Boolean): NewUserStatusEvent {
        // Both the status derivation and the fetchStatus call inside fold run while the lock is
        // held.
        mutex.withLock {
            AppLogger.logger.debug("SSO suspend refresh status, force logout: $forceLogout")
            return withContext(dispatcherProvider.defaultDispatcher) {
                withContext(Dispatchers.Unconfined) {

                    // get the current user email
                    val currentLeadEmail = preferenceFactory.clubPreferences
                        .preferences
                        .getString("club.e-mail", null)
                        ?.takeIf { it.isNotBlank() } // Empty string is not a valid email

                    // get the account types
                    val accountsType =
                        ssoAccountManager.accountManager.getAccountsByType(ssoAccountManager.buildConfigValues.accountType)

                    // find the relevant login state we had
                    var currentStatus = UserStatus.SIGNED_OUT
                    // With a stored e-mail, an account matches when its name starts with that
                    // e-mail, ignoring case; without one, a match needs the anonymous-session
                    // prefix. Every match sets the same value, because the result depends only on
                    // whether an e-mail is stored, so the order of the accounts does not matter.
                    accountsType.forEach { account ->
                        if (account.name.startsWith(currentLeadEmail
                                ?: "ARTE anonymous session", ignoreCase = true)
                        ) {
                            // A stored e-mail plus a matching account means SIGNED_IN; a match on
                            // the anonymous-session name means ANONYMOUS; no match leaves
                            // SIGNED_OUT.
                            currentStatus = if (currentLeadEmail != null) {
                                UserStatus.SIGNED_IN
                            } else {
                                UserStatus.ANONYMOUS
                            }
                            return@forEach
                        }
                    }

                    // get the myarte preference
                    val myArtePrefOptIn = preferenceFactory.clubPreferences
                        .preferences.getBoolean("club.myarte_optin", true)

                    // get the multiprofile optin
                    val multiProfileOptIn = preferenceFactory.clubPreferences.preferences
                        .getBoolean("club.anonymous_registration", false) && currentStatus != UserStatus.SIGNED_IN

                    // the stored state is consistent and no logout is forced: keep the found status
                    if (myArtePrefOptIn || currentStatus != UserStatus.ANONYMOUS) {
                        // The found status is kept only when all of these hold: ANONYMOUS exactly
                        // when the anonymous-registration flag is set, SIGNED_IN exactly when an
                        // e-mail is stored, and SIGNED_OUT if a logout is forced. For example, a
                        // stored e-mail with no matching account leaves SIGNED_OUT with a non-null
                        // e-mail, which fails the fourth check, so the user data is deleted.
                        if ((currentStatus == UserStatus.ANONYMOUS || !multiProfileOptIn)
                            && (currentStatus != UserStatus.ANONYMOUS || multiProfileOptIn)
                            && (currentLeadEmail != null || currentStatus != UserStatus.SIGNED_IN)
                            && (currentLeadEmail == null || currentStatus == UserStatus.SIGNED_IN)
                            && (!forceLogout || currentStatus == UserStatus.SIGNED_OUT)
                        ) {
                            // signed out but opted in to myARTE: request an anonymous token
                            if (!forceLogout && myArtePrefOptIn && currentStatus == UserStatus.SIGNED_OUT) {
                                // Example: no e-mail, no account, anonymous registration off and
                                // myARTE opt-in on gives SIGNED_OUT, which passes every check, so
                                // an anonymous token is requested on the IO dispatcher.
                                return@withContext withContext(context = dispatcherProvider.ioDispatcher) {
                                    authHandler.getAnonymousToken()
                                }.let { result ->
                                    when (result) {
                                        is Result2.Success -> {
                                            // the data is valid, the user is anonymous
                                            ssoAccountManager.saveTokens(null, result.data)
                                            // The tokens are saved before the status is reported,
                                            // so the ANONYMOUS status never arrives without them.
                                            Result2.Success(UserStatus.ANONYMOUS)
                                        }
                                        is Result2.Error -> {
                                            // The failure ends up in the onError branch below,
                                            // which applies SIGNED_OUT without deleting any data.
                                            Result2.Error(result.failure)
                                        }
                                    }
                                }
                            }
                            // The stored state is consistent and needs no token request, so the
                            // found status is reported unchanged.
                            return@withContext Result2.Success(currentStatus)
                        }
                    }

                    // otherwise the stored data is inconsistent, the user opted out or a logout
                    // is forced: delete the user data and return SIGNED_OUT
                    logoutDeleteUserData()
                    // Reached when the user opted out of myARTE while anonymous, when the stored
                    // data contradicts itself, or when a logout is forced on a non-signed-out
                    // user.
                    return@withContext Result2.Success(UserStatus.SIGNED_OUT)
                }.fold(
                    onSuccess = {
                        // the status is known, apply it
                        fetchStatus(it, delayMyArteSync = 0, refreshToken = null)
                    },
                    onError = {
                        // the status could not be determined, treat the user as signed out
                        fetchStatus(UserStatus.SIGNED_OUT, delayMyArteSync = 0, refreshToken = null)
                    }
                )
            }
        }
    }

    override fun getSessionId(): String? {
        return ssoAccountManager.getAccessToken()
    }

    /**
     * Fire-and-forget: the caller gets no result, and listeners learn the outcome through
     * fetchStatus.
     */
    override fun refreshUserStatus(forceLogout: Boolean) {
        launch {
            AppLogger.logger.debug("SSO Launching refresh status, force logout: $forceLogout")
            fetchUserStatus(forceLogout)
        }
    }

    override fun fetchStatus(
        newUserStatus: UserStatus,
        delayMyArteSync: Long,
        refreshToken: String?
    ): NewUserStatusEvent {
        // Returning early here means listeners, workers and Airship see nothing when the status is
        // unchanged, and callers get isNew = false.
        if (newUserStatus == userStatus) {
            // nothing changed, the status stays the same
            return NewUserStatusEvent(isNew = false, userStatus = newUserStatus)
        }
        // Must be computed before userStatus is overwritten, because it depends on the previous
        // status being SIGNED_OUT; coming from ANONYMOUS does not set it.
        val isSignedAnonymous = newUserStatus == UserStatus.SIGNED_IN &&
                userStatus == UserStatus.SIGNED_OUT &&
                preferenceFactory.clubPreferences.preferences.getBoolean("club.myarte_optin", true)

        // when we get here, there was a real change to the user status
        userStatus = newUserStatus
        val signedIn = newUserStatus == UserStatus.SIGNED_IN
        airshipSDK.setSignedIn(signedIn)
        // Listeners are called on a copy taken under the lock, so a listener may add or remove
        // listeners during the callback without changing the list being iterated.
        synchronized(listeners) { listeners.toList() }.forEach {
            it.onUserStatusChanged(newUserStatus)
        }

        // Leaving SIGNED_IN, or never reaching it, cancels the periodic myARTE and bookmark syncs
        // and the anonymous-content merge job by their unique names.
        if (userStatus != UserStatus.SIGNED_IN) {
            AppLogger.logger.info("New user status is not SIGNED_IN, cancelling sync workers and migration worker")
            // getInstance throws IllegalStateException when WorkManager is not initialised; the
            // error is logged and reported, and that cancellation is skipped instead of failing
            // the status change.
            val myArteSyncWorkManager = try {
                WorkManager.getInstance(context)
            } catch (e: IllegalStateException) {
                AppLogger.logger.error(e, "WorkManager could not be initialized.")
                CrashHandler.logException(e)
                null
            }
            myArteSyncWorkManager?.cancelUniqueWork("MyArteSyncUtil.PERIODIC_MY_ARTE_SYNC")
            val bookmarkSyncWorkManager = try {
                WorkManager.getInstance(context)
            } catch (e: IllegalStateException) {
                AppLogger.logger.error(e, "WorkManager could not be initialized.")
                CrashHandler.logException(e)
                null
            }
            bookmarkSyncWorkManager?.cancelUniqueWork("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC")
            val migrationWorkManager = try {
                WorkManager.getInstance(context)
            } catch (e: IllegalStateException) {
                AppLogger.logger.error(e, "WorkManager could not be initialized.")
                CrashHandler.logException(e)
                null
            }
            migrationWorkManager?.cancelUniqueWork("ANONYMOUS_CONTENT_MERGE_UNIQUE_WORKER")
        } else if (userStatus == UserStatus.SIGNED_IN) {
            // The merge job needs the previous SIGNED_OUT status, the myARTE opt-in and a non-null
            // refreshToken, which is passed to the worker as its input data.
            if (isSignedAnonymous && refreshToken != null) {
                // there was an anonymous user before logging in.
                // start the migration worker
                AppLogger.logger.info("Signed in from Anonymous with valid anonymous token, starting content merger worker")
                // REPLACE drops any pending merge job in favour of this one, which waits 30
                // seconds before it runs.
                TrackingWorkerUtils.getWorkManager(context)?.enqueueUniqueWork(
                    "ANONYMOUS_CONTENT_MERGE_UNIQUE_WORKER",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(AnonymousTokenMigrationWorker::class.java)
                        .setConstraints(TrackingWorkerUtils.createConstraints())
                        .setInputData(Data.Builder().putString("KEY_ANONYMOUS_ACCESS_TOKEN", refreshToken).build())
                        .setInitialDelay(30, TimeUnit.SECONDS)
                        .build()
                )
            }
            AppLogger.logger.debug("Signed in, restarting sync workers")
            preferenceFactory.debugPreferences.logUserPreferences()
            // KEEP leaves an already scheduled myARTE sync in place, so delayMyArteSync only takes
            // effect when none exists.
            TrackingWorkerUtils.getWorkManager(context)?.enqueueUniquePeriodicWork(
                    "MyArteSyncUtil.PERIODIC_MY_ARTE_SYNC",
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(MyArteSyncWorker::class.java, 15, TimeUnit.MINUTES)
                        .addTag("MyArteSyncUtil.PERIODIC_MY_ARTE_SYNC_TAG")
                        .setConstraints(TrackingWorkerUtils.createConstraints())
                        .setInitialDelay(delayMyArteSync, TimeUnit.SECONDS)
                        .build()
                )
            preferenceFactory.debugPreferences.logUserPreferences()
            // Delays the first bookmark sync by the same 30 seconds as the merge job when a
            // sign-in started a merge; otherwise it can start at once.
            val delayMyBookmarksSync = if (!isSignedAnonymous) 0L else 30
            // CANCEL_AND_REENQUEUE replaces any existing bookmark sync, so the new initial delay
            // always applies.
            TrackingWorkerUtils.getWorkManager(context)?.enqueueUniquePeriodicWork(
                "MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequest.Builder(MyBookmarksSyncWorker::class.java, 15, TimeUnit.MINUTES)
                    .addTag("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC_TAG")
                    .setConstraints(TrackingWorkerUtils.createConstraints())
                    .setInitialDelay(delayMyBookmarksSync, TimeUnit.SECONDS)
                    .build()
            )
        }
        preferenceFactory.debugPreferences.logUserPreferences()
        // Scheduled on every real status change, whatever the new status is.
        EngageWorkScheduler.scheduleDelayedEngageWork(
            "Upload pmr recommendations cluster",
            "PUBLISH_PMR_RECOMMENDATIONS",
            context,
            2L
        )
        return NewUserStatusEvent(isNew = true, userStatus = newUserStatus)
    }

    /**
     * Removes every stored account of the SSO type, clears the cached token, marks the user as
     * unauthenticated in Airship and wipes the club preferences and club database data.
     */
    override suspend fun logoutDeleteUserData() {
        ssoAccountManager.accountManager.getAccountsByType(ssoAccountManager.buildConfigValues.accountType).apply {
            if (isNotEmpty()) {
                forEach {
                    ssoAccountManager.accountManager.removeAccount(it, null, null)
                }
            }
        }
        ssoAccountManager.cachedAuthToken = null
        with(airshipSDK) {
            setAuthenticated(false)
            setUserId(null)
        }
        preferenceFactory.clubPreferences.clearClubUser()
        databaseCleaner.deleteClubData()

        // After the wipe, the search tooltip is flagged to show again on the next launch.
        preferenceFactory.searchPreferences.preferences.putBoolean(
            "SHOW_TOOLTIP_ON_NEXT_LAUNCH", true
        )
    }

    override fun getUserId(): String? {
        val account = ssoAccountManager.findAccount(withToken = true)
        val refreshTokenExpiryDate = account?.let {
            ssoAccountManager.accountManager.getUserData(account, "ACCOUNT_REFRESH_TOKEN_EXPIRY_DATE")
        }
        // Worked example: an expiry that parses to 1000 ms after the server time gives 1000 > 0,
        // so true, and the stored refresh token is returned. A past expiry, an unparsable date or
        // a missing account returns null.
        return refreshTokenExpiryDate?.let {
            try {
                ArteDate.from(it, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds() -
                        serverTimeProvider.currentMillis() > 0
            } catch (t: Exception) {
                false
            }
        }?.takeIf { it }?.run {
            // The account is looked up a second time here, and the value returned is the stored
            // refresh token.
            ssoAccountManager.findAccount(withToken = true)?.let {
                ssoAccountManager.accountManager.getUserData(it, "ACCOUNT_REFRESH_TOKEN")
            }
        }
    }

    override fun getEmail(): String? {
        // Unlike the other getters, this accepts an account without a token, and it returns the
        // stored age-verification date value.
        val account = ssoAccountManager.findAccount(withToken = false)
        return account?.let {
            ssoAccountManager.accountManager.getUserData(account, "AGE_VERIFICATION_DATE")
        }
    }

    override fun exchangeToken(refreshToken: String): Result2<Failure, SSOTokenContainer> {
        // Blocks the calling thread until the refresh request completes on the IO dispatcher.
        return runBlocking(dispatcherProvider.ioDispatcher) {
            try {
                authHandler.refreshToken(refreshToken).flatMapSuspend { tokenContainer ->
                    if (tokenContainer.hasValidData()) {
                        // Without a stored account nothing is saved, but the result below is still
                        // Success with the new tokens.
                        ssoAccountManager.findAccount(withToken = false)?.let {
                            ssoAccountManager.saveAuthData(
                                account = it,
                                accessToken = tokenContainer.accessToken,
                                tokenType = "arte_oauth_token_type_full_access",
                                expiresIn = tokenContainer.expiresIn,
                                refreshToken = tokenContainer.refreshToken,
                                refreshExpiresIn = tokenContainer.refreshExpiresIn
                            )
                            // Updating the cache keeps later reads of the access token in step
                            // with the tokens just saved.
                            ssoAccountManager.cachedAuthToken = tokenContainer.accessToken
                        }
                        Result2.Success(tokenContainer)
                    } else {
                        // A response that arrives but lacks valid token data is reported as an
                        // unknown-result failure.
                        Result2.Error(Failure.unknownResult)
                    }
                }
            } catch (t: Exception) {
                AppLogger.logger.error(t, "SSO refreshToken: exception happened: ${t.message}")
                // Any exception from the refresh or the save is logged and turned into an IOError
                // instead of reaching the caller.
                Result2.Error(Failure.IOError(t))
            }
        }
    }
}
