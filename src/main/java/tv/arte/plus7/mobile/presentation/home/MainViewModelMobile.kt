/*
 * Sets up the mobile home screen's view model. On creation it runs three independent startup jobs.
 * The first reads the sign-in state, runs a silent re-login, and refreshes the user if they had
 * been signed in. The second is a one-time wipe of club user data, guarded by a boolean
 * preference. The third fetches and stores server-side tracking stats for downloaded videos.
 * Callers record the last update version code through a method and observe account events through
 * a LiveData.
 */
package tv.arte.plus7.mobile.presentation.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import emac.EmacDataFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SilentReLoginUseCase
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.navigation.DeeplinkFavouriteHandler
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.tempshared.SharedViewModel

/**
 * The first six constructor arguments go to SharedViewModel. The video blocker, database cleaner,
 * Airship SDK and favourite manager are used only during construction and are not kept as
 * properties.
 */
class MainViewModelMobile internal constructor(
    databaseCleaner: DatabaseCleaner,
    deepLinkResolver: DeeplinkResolver,
    preferenceFactory: PreferenceFactory,
    videoBlocker: VideoBlocker,
    dispatcherProvider: DispatcherProvider,
    repository: MyArteRepository,
    userStatusManager: AuthManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    airshipSDK: AirshipSDK,
    favouriteManager: FavouriteManager,
    val emacRepository: EmacDataFacade,
    val deeplinkActionManager: DeeplinkFavouriteHandler,
    val silentReLoginUseCase: SilentReLoginUseCase,
) : SharedViewModel(
    deepLinkResolver,
    preferenceFactory,
    dispatcherProvider,
    repository,
    userStatusManager,
    serverSideTrackingRepository
) {

    /**
     * A companion object containing key constants.
     */
    companion object {
        /**
         * The preference key under which updateLastVersionDialog stores the version code in
         * artePreferences.
         */
        private const val KEY_LAST_UPDATE_VERSION_CODE = "update.KEY_LAST_UPDATE_VERSION_CODE"
    }

    /**
     * Read once from the video blocker at construction. The blocker itself is not held afterwards.
     */
    val videoBlockedState = videoBlocker.personalZonesErrorHandler

    // region PRIVATE_FIELDS
    private val mutableAccountEvents: MutableLiveData<AccountEvent> = MutableLiveData()
    // endregion

    // region PUBLIC_FUNCTIONS
    fun updateLastVersionDialog(version: Int) {
        // The write is launched in viewModelScope, so the caller returns before the value is
        // stored.
        viewModelScope.launch {
            preferenceFactory.artePreferences.putInt(KEY_LAST_UPDATE_VERSION_CODE, version)
        }
    }
    // endregion

    // region PUBLIC_FIELDS
    val isLoading: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
    /**
     * This is the same instance as mutableAccountEvents, so anything posted there reaches this
     * property's observers.
     */
    val accountEvents = mutableAccountEvents
    // endregion

    init {

        viewModelScope.launch {
            // The status is read before the silent re-login, so it reflects the state before that
            // call. A null result counts as not signed in.
            val wasSignedIn =
                userStatusManager.fetchUserStatus(false)?.userStatus == UserStatus.SIGNED_IN

            // silent relogin
            silentReLoginUseCase()

            // Only users signed in before the re-login are refreshed. A user whose session the
            // re-login itself restores is not updated here.
            if (wasSignedIn) {
                repository.updateUser()
            }
        }

        // The flag defaults to true when the key is absent, so the first start enters this block.
        // The flag is set to false at the end, which limits the wipe to one run.
        if (preferenceFactory.clubPreferences.preferences.getBoolean("club.first_login_radius_app_start", true)) {
            AppLogger.debug("init: deleting User Club Data for v5.6")
            preferenceFactory.clubPreferences.clearClubUser()
            // The database deletion runs on the IO dispatcher without being awaited. The later
            // steps and the flag write do not wait for it to finish.
            viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                databaseCleaner.deleteClubData()
            }
            airshipSDK.updateUserId(null)
            favouriteManager.resetCache(false)
            preferenceFactory.clubPreferences.preferences.putBoolean("club.first_login_radius_app_start", false)
        }

        viewModelScope.launch(this.dispatcherProvider.ioDispatcher) {
            // Success and failure are handled by the two lambdas. Success stores the stats as a
            // string in artePreferences; failure only logs the extracted exception.
            emacRepository.fetchStreams("MY_DOWNLOADS").consumeSuspend(
                { emacRoot ->
                    val sstStats = emacRoot.stats?.serverSideTracking
                    // When the stats are missing, only a warning is logged, and any value stored
                    // earlier stays in place.
                    if (sstStats == null) {
                        AppLogger.warn("Received tracking stats for offline videos was null")
                    } else {
                        // Store the obtained sst stats for offline videos.
                        preferenceFactory.artePreferences
                            .putString("sst.OFFLINE_VIDEOS_STATS", sstStats.toPrettyString())
                    }
                },
                { failure ->
                    AppLogger.error(Failure.ExceptionExtractor.extractException(failure), "Failed to obtain tracking stats for <MY_DOWNLOADS>")
                }
            )
        }
    }

    /**
     * Events delivered through accountEvents. The variants that concern a specific account carry
     * its email address.
     */
    sealed class AccountEvent {
        data class SwitchAccount(val appAccountEmail: String) : AccountEvent()
        data class SwitchOrVerifyAppAccount(val appAccountEmail: String) : AccountEvent()
        data class AppAccountVerified(val appAccountEmail: String) : AccountEvent()
        object Retried : AccountEvent()
        object Dismissed : AccountEvent()

        // Outcomes of an age verification deeplink, as the home activity sorts them.
        object NotRegistered : AccountEvent()
        data class StartVerification(val appAccountEmail: String) : AccountEvent()
        object SameUser : AccountEvent()
        data class OtherUser(val appAccountEmail: String) : AccountEvent()
        data class OtherUserDisabled(val appAccountEmail: String) : AccountEvent()
    }
}
