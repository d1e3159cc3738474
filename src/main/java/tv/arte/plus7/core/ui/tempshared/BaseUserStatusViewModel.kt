package tv.arte.plus7.core.ui.tempshared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.auth.AuthManager
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

/**
 * Wrapper on [UiStateViewModel] listening to [UserStatus] data state changes from [AuthManager] and
 * exposing it to observers
 */
abstract class BaseUserStatusViewModel constructor(
    private val userStatusManager: AuthManager,
) : UiStateViewModel(), AuthManager.AuthListener {
    // listener removed from the user status manager when the view model is cleared
    var userStatusObserver: BaseUserStatusViewModel? = null

    private val mutableUserStatus: MutableLiveData<UserStatus> = MutableLiveData()
    /**
     * distinctUntilChanged keeps observers from getting a second emission when an equal UserStatus
     * is reported again.
     */
    val userStatusFlow: LiveData<UserStatus> = mutableUserStatus.distinctUntilChanged()

    final override fun onUserStatusChanged(userStatus: UserStatus) {
        // Posting through viewModelScope means an update arriving after the view model is cleared
        // never reaches the LiveData.
        viewModelScope.launch {
            mutableUserStatus.setValue(userStatus)
        }
    }

    override fun onCleared() {
        super.onCleared()
        userStatusObserver?.let {
            userStatusManager.removeListener(it)
        }
    }
}
