/*
 * Chooses the profile body from the screen state: a full-size progress indicator while loading,
 * the logged-out content for a signed-off user, or the detailed profile screen for a signed-in
 * user. Callbacks are only routed here, not acted on, so each state receives just the handlers it
 * can use. The wrapping box keeps the content centered and capped in width on non-compact screens.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import myarte.models.AvatarImage
import app.loading.ProgressIndicator
import tv.arte.plus7.core.ui.compose.helpers.conditional
import tv.arte.plus7.mobile.presentation.compose.component.isNotCompact
import state.AvatarState
import state.ProfileScreenState

@Composable
fun ProfileScreen(
        uiState: ProfileScreenState,
        avatarState: AvatarState,
        onAppSettingsClicked: () -> Unit,
        onChangePasswordClicked: () -> Unit,
        onEditProfileClicked: () -> Unit,
        onTvLoginClicked: () -> Unit,
        onLogoutClicked: () -> Unit,
        onLoginClicked: () -> Unit,
        onDeleteAccountClicked: () -> Unit,
        onAgeVerificationClicked: () -> Unit,
        onResetVerificationClicked: () -> Unit,
        onAvatarSelectionStarted: () -> Unit,
        onNewAvatarSelected: (AvatarImage?) -> Unit
) {
    // In a 900dp wide non-compact window, wrapContentWidth centers the content, widthIn caps it at
    // 400dp, and the final fillMaxWidth makes it take that whole 400dp. On compact windows only
    // the outer fillMaxWidth applies, so the content spans the full width.
    Box(
            modifier = Modifier
                    .fillMaxWidth()
                    // Limit the width on larger screens
                    .conditional(isNotCompact()) { wrapContentWidth().widthIn(max = 400.dp) }
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center
    ) {
        when (uiState) {
            ProfileScreenState.Loading -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }
            ProfileScreenState.LoggedOff -> {
                LoggedOutContent(onAppSettingsClicked, onLoginClicked)
            }
            is ProfileScreenState.LoggedIn -> {
                // Delegates to the overload that takes the profile info, passing every callback
                // except onLoginClicked, which only the logged-off state needs.
                ProfileScreen(
                        uiState.profileInfo,
                        avatarState,
                        onAppSettingsClicked,
                        onChangePasswordClicked,
                        onEditProfileClicked,
                        onTvLoginClicked,
                        onLogoutClicked,
                        onDeleteAccountClicked,
                        onAgeVerificationClicked,
                        onResetVerificationClicked,
                        onAvatarSelectionStarted,
                        onNewAvatarSelected,
                )
            }
        }
    }
}
