/*
 * Renders the user profile screen in Compose and turns each UI action into a view model call, a
 * confirmation dialog or a start of another activity. The view model is scoped to this fragment
 * and refreshed on every resume. Content collects uiState and avatarStateFlow with lifecycle
 * awareness, so the screen recomposes as they change. Each event from eventFlow shows an alert
 * while the view exists. Activity starts go through startScreen, which picks a class from the
 * navigator's tablet check and does nothing when no navigator is attached.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog2.WarningDialogs
import myarte.models.AvatarImage
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivity
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivity
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.profile.composables.ProfileScreen
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivity
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait

class ProfileFragment : ProfileBaseFragment() {

    private val screenTitle = "User Profile"

    /**
     * Created lazily on first access and kept across configuration changes for this fragment's
     * lifetime; the host activity reaches it through profileViewModel().
     */
    private val profileVm: ProfileViewModel by viewModels()

    fun profileViewModel() = profileVm

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so data changed while another screen was in
        // front is reloaded.
        profileViewModel().refresh()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        textState.value = getString(R.string.user_account_title)

        // The scope belongs to the view lifecycle, so collection stops when the view is destroyed
        // and a new collector starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel().eventFlow.collect {
                WarningDialogs.showAlert(requireContext(), "", false)
            }
        }

        startObservingEmacTracking(this, profileViewModel())

    }

    @Composable
    override fun Content() {
        val arteUser = profileViewModel().uiState.collectAsStateWithLifecycle().value
        // asStateFlow gives a read-only view of the mutable flow that the auth listener updates.
        val avatarState = profileViewModel().avatarStateFlow.asStateFlow().collectAsStateWithLifecycle().value

        ProfileScreen(
            uiState = arteUser,
            avatarState = avatarState,
            onAppSettingsClicked = { activityNavigator?.openScreen() },
            onChangePasswordClicked = {
                startScreen(ChangePasswordActivity::class.java, ChangePasswordActivityPortrait::class.java)
            },
            onEditProfileClicked = {
                startScreen(EditProfileActivity::class.java, EditProfileActivityPortrait::class.java)
            },
            onTvLoginClicked = { startScreen(TvLoginActivity::class.java, TvLoginActivityPortrait::class.java) },
            onLogoutClicked = {
                WarningDialogs.showWarningDialog(
                    requireContext(),
                    getString(R.string.screen_account_logout_hint_header),
                    getString(R.string.screen_account_logout_hint_body),
                    getString(R.string.logout),
                    { _, _ -> profileViewModel().onLogoutClicked() },
                )
            },
            onLoginClicked = { activityNavigator?.openLogin("", ageValid = false, isAccessibleFromPlayer = false) },
            onDeleteAccountClicked = {
                WarningDialogs.showWarningDialog(
                    requireContext(),
                    getString(R.string.dialog_delete_account_title),
                    getString(R.string.dialog_delete_account_message),
                    getString(R.string.dialog_delete_account_confirm),
                    { _, _ -> profileViewModel().onDeleteClicked() },
                )
            },
            onAgeVerificationClicked = { activityNavigator?.showAgeVerification() },
            onResetVerificationClicked = { profileViewModel().onResetAgeClicked() },
            onAvatarSelectionStarted = { profileViewModel().onAvatarSelectionStarted() },
            onNewAvatarSelected = { avatar: AvatarImage? ->
                if (avatar != null) {
                    // If the chosen avatar id equals the one stored under club.current_avatar_id,
                    // no change is sent and only the avatar state is recomputed; otherwise the
                    // selection goes to the view model. For example, a stored id "a1" and a chosen
                    // "a1" take the first branch, while a chosen "b2" takes the second. A null
                    // avatar is ignored.
                    with(profileViewModel()) {
                        val avatarIdInPref = preferenceFactory.clubPreferences.preferences.getStringOrNull("club.current_avatar_id")
                        if (avatarIdInPref == avatar.id) {
                            updateAvatarState()
                        } else {
                            onNewAvatarSelected(avatar)
                        }
                    }
                }
            },
        )
    }

    /** Opens the tablet or the phone variant of a screen. */
    private fun startScreen(tabletClass: Class<*>, phoneClass: Class<*>) {
        // Without a navigator nothing starts, because there is no tablet check to choose the
        // class.
        val navigator = activityNavigator ?: return
        startActivity(Intent(requireContext(), if (navigator.isTablet()) tabletClass else phoneClass))
    }

    override val screenName: String get() = screenTitle
}
