/*
 * Picks what the profile screen shows from the current UiState and hands the caller's click
 * callbacks on to that content. While loading it shows a full-size progress indicator. When logged
 * in it passes the state's profileInfo, the separate avatarState and every profile callback to
 * ProfileScreen. When logged off it shows LoggedOutContent with only the settings and login
 * callbacks. The whole content sits in one centered Box whose width is capped on larger layouts.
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
import app.loading.ProgressIndicator
import myarte.models.AvatarImage as Avatar
import state.AvatarState
import state.ProfileScreenState as UiState
import tv.arte.plus7.core.ui.compose.helpers.conditional
import tv.arte.plus7.mobile.presentation.compose.component.isNotCompact

@Composable
fun ProfileScreenWithUiState(
    uiState: UiState,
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
    onNewAvatarSelected: (Avatar) -> Unit
) {
    // On non-compact layouts the conditional modifier wraps the content width and caps it at
    // 400.dp, and the Center alignment keeps it in the middle of the full-width box; on compact
    // layouts the box simply fills the width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(isNotCompact()) {
                wrapContentWidth().widthIn(max = 400.dp)
            },
        contentAlignment = Alignment.Center
    ) {
        // Loading, LoggedIn and LoggedOff are handled explicitly; any other state falls to the
        // empty else branch, leaving the box empty.
        when (uiState) {
            UiState.Loading -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }

            is UiState.LoggedIn -> {
                ProfileScreen(
                    info = uiState.profileInfo,
                    avatarState = avatarState,
                    onAppSettingsClicked = onAppSettingsClicked,
                    onChangePasswordClicked = onChangePasswordClicked,
                    onEditProfileClicked = onEditProfileClicked,
                    onTvLoginClicked = onTvLoginClicked,
                    onLogoutClicked = onLogoutClicked,
                    onDeleteAccountClicked = onDeleteAccountClicked,
                    onAgeVerificationClicked = onAgeVerificationClicked,
                    onResetVerificationClicked = onResetVerificationClicked,
                    onAvatarSelectionStarted = onAvatarSelectionStarted,
                    onNewAvatarSelected = onNewAvatarSelected
                )
            }

            // Only onAppSettingsClicked and onLoginClicked reach the logged-out content, so the
            // account, verification and avatar callbacks go unused while logged off.
            UiState.LoggedOff -> {
                LoggedOutContent(
                    onAppSettingsClicked = onAppSettingsClicked,
                    onLoginClicked = onLoginClicked
                )
            }
            else -> {}
        }
    }
}
