/*
 * Holds the user status for subclass view models: the instance acts as a status listener, moves
 * each update onto viewModelScope and exposes it through LiveData that skips equal repeats. When
 * cleared, it removes itself from the manager's listener list.
 */
package tv.arte.plus7.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.util.userstatus.UserStatusManager

/**
 * This class should be used on ViewModel implementations where the user status is used.
 *
 * @property userStatusManager [UserStatusManager]
 */
abstract class BaseUserStatusViewModel(protected val userStatusManager: UserStatusManager): BaseViewModel(),
    UserStatusManager.UserStatusListener {

    private var listener: UserStatusManager.UserStatusListener? = this

    /**
     * property [UserStatus] as a LiveData
     */
    private val mutableUserStatus = MutableLiveData<UserStatus>()
    val userStatus: LiveData<UserStatus> = mutableUserStatus.distinctUntilChanged()

    override fun onUserStatusHasChanged(userStatus: UserStatus) {
        // LiveData.value may only be set on the main thread; viewModelScope dispatches there, so
        // callbacks from other threads are safe.
        viewModelScope.launch {
            mutableUserStatus.value = userStatus
        }
    }

    override fun onCleared() {
        super.onCleared()
        listener?.let {
            // Without this removal the manager would keep the cleared view model reachable.
            userStatusManager.listeners.remove(it)
        }
    }
}
