/*
 * Backs the TV main screen and extends BaseMainViewModel, to which it passes every dependency
 * except the live TV input repository. On creation it refreshes the user data of a signed-in user.
 * On demand it adds or removes the launcher live channel according to the user's preference and
 * reports the result through liveChannelStatus. All work runs in viewModelScope, so pending calls
 * are dropped when the view model is cleared.
 */
package tv.arte.plus7.leanback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.isLiveChannelDisabled
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.tempshared.BaseMainViewModel
import tv.arte.plus7.leanback.service.livetvinput.LiveTvInputRepository
import app.auth.AuthManager

class MainViewModelTv(
    savedStateHandle: SavedStateHandle,
    private val liveTvInputRepository: LiveTvInputRepository,
    deepLinkResolver: DeeplinkResolver,
    preferenceFactory: PreferenceFactory,
    dispatcherProvider: DispatcherProvider,
    repository: MyArteRepository,
    userStatusManager: AuthManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
) : BaseMainViewModel(
    deepLinkResolver,
    preferenceFactory,
    dispatcherProvider,
    repository,
    userStatusManager,
    serverSideTrackingRepository
) {

    /**
     * Holds no value until setupLiveChannel succeeds, so observers see nothing after a failed or
     * skipped run.
     */
    private val mutableLiveChannelStatus = MutableLiveData<Boolean>()
    /**
     * Exposed as the same MutableLiveData instance rather than a read-only LiveData view.
     */
    val liveChannelStatus: MutableLiveData<Boolean> = mutableLiveChannelStatus

    init {
        viewModelScope.launch {
            // A null status result and any status other than SIGNED_IN both skip updateUser.
            if (userStatusManager.fetchUserStatus(false)?.userStatus == UserStatus.SIGNED_IN) {
                repository.updateUser()
            }
        }
    }

    // region Avatar
    fun refreshAvatar() {
        viewModelScope.launch {
            repository.loadAvatar(AvatarSizes.LARGE)
        }
    }
    // endregion Avatar

    // region LiveChannel TvInput
    fun setupLiveChannel() {
        viewModelScope.launch {
            // The stored preference chooses the direction: when the channel is enabled, channels
            // are upserted; when it is disabled, they are removed.
            if (!preferenceFactory.artePreferences.isLiveChannelDisabled()) {
                when (val liveChannelUpdateResult = liveTvInputRepository.upsertChannels()) {
                    is Result2.Success -> {
                        // setValue needs the main thread, which viewModelScope's default Main
                        // dispatcher provides.
                        mutableLiveChannelStatus.setValue(true)
                    }

                    is Result2.Error -> {
                        // NO OP
                    }
                }
            } else {
                when (val liveChannelRemoveResult = liveTvInputRepository.removeChannels()) {
                    is Result2.Success -> {
                        // Only a successful removal carrying true posts false, so Success(false)
                        // and errors leave the last status unchanged.
                        liveChannelRemoveResult.data.takeIf { it }?.let {
                            mutableLiveChannelStatus.setValue(false)
                        }
                    }

                    is Result2.Error -> {
                        // NO OP
                    }
                }
            }
        }
    }
    // endregion LiveChannel TvInput
}
