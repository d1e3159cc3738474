/*
 * Checks the user's status once, when the view model is created. Only if the user is signed in
 * does it refresh the MyArte repository, and it does this on a background dispatcher.
 */
package tv.arte.plus7.core.ui.tempshared

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeepLinkResolver
import userstatusmanager.UserStatusManager

open class MainViewModel(
    private val deepLinkResolver: DeepLinkResolver,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val repository: MyArteRepository,
    private val userStatusManager: UserStatusManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
) : BaseUserStatusViewModel(userStatusManager) {

    init {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcherProvider.backgroundDispatcher()) {
            val userStatus = userStatusManager.fetchUserStatus(false)
            if (userStatus.status == UserStatus.SIGNED_IN) {
                repository.refresh()
            }
        }
    }

    /**
     * This is final and empty, so neither this class nor its subclasses react to later status
     * changes. Only the check at creation triggers a refresh.
     */
    final override fun onUserStatusChanged(isLoggedIn: Boolean) {}

}
