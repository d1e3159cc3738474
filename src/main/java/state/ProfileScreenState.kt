package state

import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo

/**
 * What the profile screen shows: a progress indicator, the logged-off actions, or the user's data.
 */
sealed interface ProfileScreenState {
    data object Loading : ProfileScreenState

    data object LoggedOff : ProfileScreenState

    data class LoggedIn(val profileInfo: UserProfileInfo) : ProfileScreenState
}
