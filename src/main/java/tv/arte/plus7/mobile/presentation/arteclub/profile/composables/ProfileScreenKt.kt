/*
 * Lays out the account screen in two forms: one for a signed-in user, driven by UserProfileInfo
 * and an AvatarState, and one for a guest. Each form is a vertically scrolling column that starts
 * with the avatar section, a divider and the settings entry, and the two differ below the second
 * divider. Every UI event is raised through callbacks. Nothing here keeps state apart from the
 * remembered scroll position. The signed-in form reuses AgeVerificationItem and the guest form
 * reuses LoginPrompt.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables

import state.AvatarState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Colors
import myarte.models.AvatarImage
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo
import tv.arte.plus7.mobile.presentation.compose.component.ClickableLabel
import tv.arte.plus7.mobile.presentation.compose.component.LabelButton
import tv.arte.plus7.mobile.presentation.compose.component.StyledButton
import tv.arte.plus7.mobile.presentation.compose.component.TitleWithDescription

/**
 * Renders the signed-in form from a non-null info, which feeds both the avatar section and the
 * age-verification entry. Rows appear top to bottom in a fixed order: avatar, settings, password,
 * edit profile, TV login, age verification, logout and delete account.
 */
@Composable
fun ProfileScreen(
    info: UserProfileInfo,
    avatarState: AvatarState,
    onAppSettingsClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onEditProfileClicked: () -> Unit,
    onTvLoginClicked: () -> Unit,
    onLogoutClicked: () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onAgeVerificationClicked: () -> Unit,
    onResetVerificationClicked: () -> Unit,
    onAvatarSelectionStarted: () -> Unit,
    onNewAvatarSelected: (AvatarImage) -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, so redrawing with new
    // info or a new avatar state does not reset the position.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfileAvatarSection(
            modifier = Modifier,
            userProfileInfo = info,
            avatarState = avatarState,
            onAvatarSelectionStarted = onAvatarSelectionStarted,
            onNewAvatarSelected = onNewAvatarSelected
        )
        Divider()
        ClickableLabel(
            displayText = stringResource(R.string.popup_settings),
            onClick = onAppSettingsClicked
        )
        Divider()
        TitleWithDescription(
            title = stringResource(id = R.string.profile_change_password_title),
            description = stringResource(R.string.profile_change_password_hint),
            onClick = onChangePasswordClicked
        )
        ClickableLabel(
            displayText = stringResource(R.string.settings_edit_profile),
            onClick = onEditProfileClicked
        )
        ClickableLabel(
            displayText = stringResource(R.string.tv_login_title),
            onClick = onTvLoginClicked
        )
        // Only the status is read from info here. The item uses its default Modifier, so its
        // spacer and description take no extra layout from this screen.
        AgeVerificationItem(
            status = info.ageVerificationStatus,
            onAgeVerificationClicked = onAgeVerificationClicked,
            onResetVerificationClicked = onResetVerificationClicked
        )
        Spacer(modifier = Modifier.height(36.dp))
        StyledButton(
            label = stringResource(id = R.string.logout),
            onClick = { onLogoutClicked() }
        )
        Spacer(modifier = Modifier.height(24.dp))
        LabelButton(
            label = stringResource(R.string.profile_delete_account_title),
            onClick = onDeleteAccountClicked
        )
        // The 80 dp tail leaves empty room under the delete-account button when the column is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/**
 * Renders the guest form, which offers only two actions: opening settings and starting login.
 */
@Composable
fun LoggedOutContent(
    onAppSettingsClicked: () -> Unit,
    onLoginClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no profile available, the avatar section gets null info, the loading avatar state
        // and no-op callbacks, so avatar selection does nothing in this form.
        ProfileAvatarSection(
            modifier = Modifier,
            userProfileInfo = null,
            avatarState = AvatarState.AvatarLoading,
            onAvatarSelectionStarted = {},
            onNewAvatarSelected = {})
        Divider()
        ClickableLabel(
            displayText = stringResource(R.string.popup_settings),
            onClick = onAppSettingsClicked
        )
        Divider()
        Spacer(modifier = Modifier.height(36.dp))
        // In place of the profile rows, the login prompt sits 36 dp below the divider and is
        // padded 16 dp on each side.
        LoginPrompt(
            modifier = Modifier.padding(horizontal = 16.dp),
            onLoginClicked = onLoginClicked
        )
    }
}
