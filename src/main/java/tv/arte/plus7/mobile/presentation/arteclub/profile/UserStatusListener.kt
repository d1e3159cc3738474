/*
 * Mirrors auth status changes into the profile view model: it stores the new status, clears the
 * busy flag, then recomputes the avatar when signed in or resets it to loading for any other
 * status.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile

import app.auth.AuthManager
import kotlinx.coroutines.flow.update
import state.AvatarState
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

class UserStatusListener(private val viewModel: ProfileViewModel) : AuthManager.AuthListener {

    override fun onUserStatusChanged(userStatus: UserStatus) {
        viewModel.userStatusFlow.update { userStatus }
        viewModel.busyFlow.update { false }
        if (userStatus == UserStatus.SIGNED_IN) {
            viewModel.updateAvatarState()
        } else {
            viewModel.avatarStateFlow.update { AvatarState.AvatarLoading }
        }
    }
}
