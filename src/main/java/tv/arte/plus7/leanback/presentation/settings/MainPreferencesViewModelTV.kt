/*
 * Backs the TV main preferences screen: it registers itself for user status updates on
 * construction and exposes the video blocker's current label as a StateFlow.
 */
package tv.arte.plus7.leanback.presentation.settings

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.ui.tempshared.BaseUserStatusViewModel

import userstatus.UserStatusManager
import videoblocking.state

class MainPreferencesViewModelTV(
    userStatusManager: UserStatusManager,
    videoBlocker: VideoBlocker,
) : BaseUserStatusViewModel(userStatusManager) {

    init {
        userStatusObserver = this
        userStatusManager.addListener(this, false)
    }

    /**
     * Starts with the same placeholder used for a null state; WhileSubscribed(5000) keeps
     * collecting for five seconds after the last subscriber leaves.
     */
    val statusLabel = MainPreferencesViewModelTVStatusFlow(videoBlocker.state).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = "--",
    )

    override fun onConnectionChanged(isConnected: Boolean) = Unit
}
