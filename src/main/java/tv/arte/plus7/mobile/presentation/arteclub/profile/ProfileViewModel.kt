/*
 * Backs the profile screen by merging a busy flag, the signed-in status and a refresh counter into
 * one screen state, and by running the account actions: logout, deletion, age reset and avatar
 * change. Status changes arrive through a listener that is registered during construction and
 * removed in onCleared. Each action raises busyFlow, calls the repository and then clears the
 * flag, rewrites the status or forces a status fetch. Avatar choices are fetched, reordered so
 * that the stored selection sits in the middle, and published through avatarStateFlow. Failures
 * are sent to eventFlow as a single generic failure value.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.InjectableApplication
import app.auth.AuthManager
import myarte.models.AvatarImage
import avatar.toAvatarImage
import emac.EmacDataFacade
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import state.AvatarState
import state.ProfileScreenState
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.network.isUnauthorized
import tv.arte.plus7.core.data.domain.delegate.NonEmacTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.ToggleDelegate
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo

/**
 * Forwards the ToggleDelegate members to trackingDelegate.
 */
class ProfileViewModel(
    appContext: InjectableApplication,
    private val userStatusManager: AuthManager,
    private val dispatcherProvider: DispatcherProvider,
    private val preferenceFactory: PreferenceFactory,
    private val myArteRepository: MyArteRepository,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    emacRepository: EmacDataFacade,
) : ViewModel(), ToggleDelegate {

    private val trackingDelegate = NonEmacTrackingDelegate(emacRepository, serverSideTrackingRepository)

    /**
     * This has no replay or buffer, so a failure emitted while nothing collects is dropped rather
     * than queued.
     */
    val eventFlow = MutableSharedFlow<Failure>()
    /**
     * Starts true so that uiState shows Loading until the status callback or an action lowers it.
     */
    val busyFlow = MutableStateFlow(true)
    internal val userStatusFlow = MutableStateFlow(userStatusManager.getUserStatus())
    /**
     * The combine ignores this value; bumping it forces uiState to re-read the club user, email
     * and verification checks, which are not flows.
     */
    private val refreshCounter = MutableStateFlow(0)

    /**
     * Tablets get LARGE avatars and other devices MEDIUM; the same size is used when mapping the
     * server avatars.
     */
    val avatarSize = if (appContext.resources.getBoolean(R.bool.is_tablet)) AvatarSizes.LARGE else AvatarSizes.MEDIUM

    private val userStatusListener = UserStatusListener(this)

    val avatarStateFlow = MutableStateFlow<AvatarState>(AvatarState.AvatarPlaceholder)

    init {
        with(trackingDelegate) { loadTrackingDataFromEmac("PROFILE") }

        // The current status is already seeded into userStatusFlow; the immediate callback ends
        // the busy state.
        userStatusManager.addListener(userStatusListener, skipCurrentStatus = false)
    }

    /**
     * Busy takes precedence over status, so any action that raises busyFlow shows Loading whatever
     * the sign-in state is.
     */
    val uiState = combine(busyFlow, userStatusFlow, refreshCounter) { busy, userStatus, _ ->

        if (busy) {
            ProfileScreenState.Loading
        } else if (userStatus != UserStatus.SIGNED_IN) {
            ProfileScreenState.LoggedOff
        } else {
            val user =
                try {
                    preferenceFactory.clubPreferences.getClubUser()
                } catch (e: Exception) {
                    CrashHandler.recordException(e, "User is logged in, but failed to retrieve user information from arteClubPreferences")
                    // A signed-in user whose stored club data cannot be read is shown as logged
                    // off, not as an error.
                    return@combine ProfileScreenState.LoggedOff

                }

            val email = userStatusManager.getEmail()

            // The checks run in order and the first match wins: a blank or null email gives
            // NOT_VERIFIED; with an email, authenticated gives 18 even when SSO is also enabled,
            // SSO alone gives 16, and otherwise the result is 12.
            val verificationInfo =
                if (email.isNullOrBlank())
                    UserProfileInfo.AgeVerificationStatus.NOT_VERIFIED
                else if (userStatusManager.isAuthenticated()) {
                    UserProfileInfo.AgeVerificationStatus.VERIFIED_18
                } else if (userStatusManager.isSsoEnabled()) {
                    UserProfileInfo.AgeVerificationStatus.VERIFIED_16
                } else  {
                    UserProfileInfo.AgeVerificationStatus.VERIFIED_12
                }

            ProfileScreenState.LoggedIn(UserProfileInfo(user.firstName, user.lastName, user.email, verificationInfo))
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ProfileScreenState.Loading,
    )

    override val enabledFlow: StateFlow<Boolean>
        get() = trackingDelegate.enabledFlow

    override fun clear() {
        trackingDelegate.clear()
    }

    fun refresh() {
        // The counter is bumped only after the fetch returns, so the recomputed state reads data
        // that has already been updated.
        viewModelScope.launch(dispatcherProvider.getIoDispatcher()) {
            userStatusManager.fetchUserStatus(false)

            refreshCounter.value += 1
        }
    }
    fun updateAvatarState() {
        // The stored large avatar URL may be null when no avatar has been saved yet.
        avatarStateFlow.update {
            AvatarState.CustomAvatar(
                preferenceFactory.clubPreferences.preferences.getString("club.avatar_large", null),
            )
        }
    }

    override fun onCleared() {
        userStatusManager.removeListener(userStatusListener)
    }

    internal fun onAvatarSelectionStarted() {
        viewModelScope.launch {
            val availableAvatars = myArteRepository.getAvailableAvatars()

            if (availableAvatars is Result2.Success) {
                val serverAvatars = availableAvatars.data

                val selectedAvatarId = preferenceFactory.clubPreferences.preferences.getStringOrNull("club.current_avatar_id")

                // Server avatars that cannot be converted for avatarSize are silently dropped.
                val avatars = serverAvatars.mapNotNull { serverAvatar -> serverAvatar.toAvatarImage(avatarSize) }

                val indexOfSelectedAvatar = avatars.indexOfFirst { avatarImage -> avatarImage.id == selectedAvatarId }

                // Moves the selected avatar to the middle of the list
                val sortedAvatars = if (indexOfSelectedAvatar >= 0) {
                    // middleIndex is taken before removal and is at most size minus one, so the
                    // insert stays in range; for example, with 5 avatars and the selection at
                    // index 0, middleIndex is 2, the list shrinks to 4 and the selection is
                    // inserted back at index 2.
                    val middleIndex = avatars.size / 2
                    val newList = avatars.toMutableList()
                    val avatar = newList[indexOfSelectedAvatar]
                    newList.removeAt(indexOfSelectedAvatar)
                    newList.add(middleIndex, avatar)
                    newList.toList()
                } else {
                    avatars
                }

                // An empty list means either that the server returned none or that none could be
                // mapped; the screen then falls back to the stored custom avatar and reports a
                // failure.
                if (sortedAvatars.isEmpty()) {
                    AppLogger.warn("Mapping SSOAvatars failed, list of avatars is empty")

                    updateAvatarState()

                    emitResult()
                } else {
                    avatarStateFlow.update {
                        AvatarState.SelectedAvatars(
                            sortedAvatars,
                            preferenceFactory.clubPreferences.preferences.getStringOrNull("club.current_avatar_id"),
                        )
                    }
                }
            }
            // The error path takes the same fallback as an empty list.
            if (availableAvatars is Result2.Error) {
                AppLogger.error(Failure.ExceptionExtractor.extractException(availableAvatars.failure), "Fetching available avatars failed")

                updateAvatarState()

                emitResult()
            }
        }
    }

    private suspend fun emitResult() {
        eventFlow.emit(Failure.unknownResult)
    }

    fun onDeleteClicked() {
        viewModelScope.launch {
            busyFlow.update { true }
            val result = myArteRepository.deleteUser()

            // On success busy is not lowered here; the forced status fetch is left to move the
            // screen to logged off.
            if (result is Result2.Success) {
                userStatusManager.fetchUserStatus(forceLogout = true)
            }
            if (result is Result2.Error) {
                val failure = result.failure
                AppLogger.error(Failure.ExceptionExtractor.extractException(failure), "Failed to delete account through SSO API")

                if (isUnauthorized(failure)) {
                    AppLogger.info("Account deletion failed, but user is unauthorized. Showing logged out state")

                    // The status is set before busy is lowered, so the state that follows is
                    // LoggedOff rather than a brief LoggedIn with stale data.
                    userStatusFlow.update { UserStatus.SIGNED_OUT }

                    busyFlow.update { false }
                } else {
                    busyFlow.update { false }

                    emitResult()
                }
            }
        }
    }

    fun onLogoutClicked() {
        viewModelScope.launch {
            busyFlow.update { true }
            // Busy stays true until the forced status refresh signs the user out locally; the
            // result of the call is not checked.
            myArteRepository.logout()
            userStatusManager.fetchUserStatus(forceLogout = true)
        }
    }

    internal fun onNewAvatarSelected(avatar: AvatarImage) {
        viewModelScope.launch {

            // The placeholder is shown while the request runs; after it, updateAvatarState
            // re-reads preferences, so a failed upload shows the previously stored avatar again.
            avatarStateFlow.update { AvatarState.AvatarPlaceholder }
            val result = myArteRepository.putAvatar(avatar.id)

            if (result is Result2.Success) {
                // Only a confirmed server update writes the new id and URLs to preferences.
                preferenceFactory.clubPreferences.setAvatar(avatar.id, avatar.thumbnailUrl, avatar.largeUrl)
            }
            if (result is Result2.Error) {
                AppLogger.error(Failure.ExceptionExtractor.extractException(result.failure), "Failed to send new avatar to api")

                emitResult()
            }
            updateAvatarState()
        }
    }

    internal fun onResetAgeClicked() {
        viewModelScope.launch {
            busyFlow.update { true }
            val result = myArteRepository.resetUserAge()

            if (result is Result2.Success) {
                // refresh launches its own coroutine, so busy drops before the status fetch
                // finishes; the counter bump that comes later recomputes the verification level.
                refresh()

                busyFlow.update { false }
            }

            if (result is Result2.Error) {
                AppLogger.error(Failure.ExceptionExtractor.extractException(result.failure), "Resetting age verification data failed")

                // Busy is lowered before the failure is emitted, so the screen leaves Loading even
                // when no one collects the event.
                busyFlow.update { false }

                emitResult()
            }
        }
    }
}
