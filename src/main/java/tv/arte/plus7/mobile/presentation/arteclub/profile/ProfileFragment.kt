package tv.arte.plus7.mobile.presentation.arteclub.profile

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.di.PlayerPlaybackAction
import app.di.ProfileTagAction
import app.di.StartupAndProfileAction
import app.di.UiAction
import app.dialog2.WarningDialogs
import fragmentactions.NavigateBackAction
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resetactions.ResetAction
import retryactions.RetryAction
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.mobile.presentation.arteclub.profile.composables.ProfileScreen

class ProfileFragment : ProfileBaseFragment() {

    private val screenTitle = "User Profile"

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Exposed so ProfileActivity can refresh this model when a dialog is dismissed.
     */
    fun profileViewModel() = viewModel

    /**
     * Refreshes on every resume, not only the first, so the profile reloads whenever the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        profileViewModel().refresh()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        title.value = getString(R.string.user_account_title)

        // Collection runs on the view lifecycle scope and stops when the view is destroyed; each
        // emitted event shows one alert.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel().eventFlow.collect {
                WarningDialogs.showAlert(
                    requireContext(),
                    titleString = "",
                    false
                )
            }
        }

        startObservingEmacTracking(this, profileViewModel())

    }

    @Composable
    override fun Content() {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
        val arteUser = profileViewModel().uiState.collectAsStateWithLifecycle().value
        val avatarState = profileViewModel().avatarStateFlow.asStateFlow().collectAsStateWithLifecycle().value


        ProfileScreen(
            uiState = arteUser, avatarState = avatarState,
            onBack = NavigateBackAction(this, 2),
            onSubscribe = ProfileDeferredAction(this, 0),
            onRetry = RetryAction(this, 2),
            onLogout = UiAction(this, 3),
            onProfileResultOk = StartupAndProfileAction(this, 3),
            onConfirmReset = PlayerPlaybackAction(this, 3),
            onContentTilesSettings = ProfileTagAction(this, 3),
            onReset = ResetAction(this, 1),
            onResetAge = ResetAgeClickAction(this),
            onStartSelectAvatar = AvatarSelectionStarter(this),
            onAvatarSelected = { avatar ->
                with(profileViewModel()) {
                    val avatarIdInPref = preferenceFactory.create().preferences.getString("club.current_avatar_id")
                    // Picking the avatar already stored in preferences skips saving and only
                    // redisplays it.
                    if (avatarIdInPref == avatar.id) {
                        // Same avatar as stored: only show it again
                        updateAvatarState()
                    } else {
                        // New avatar
                        viewModelScope.launch {
                            // Runs in viewModelScope, so the save continues even if this
                            // composable leaves composition.
                            saveAvatar(avatar)
                        }
                    }
                }
            }
        )

    }

    override fun getScreenName() = screenTitle
}
