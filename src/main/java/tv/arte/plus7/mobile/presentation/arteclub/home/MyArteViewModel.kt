/*
 * Reports whether the user is signed in: the status starts as Initial, and each load fetches the
 * user status on the IO dispatcher, then posts the result on the main dispatcher. load posts only
 * SIGNED_IN or SIGNED_OUT.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.util.Initial
import tv.arte.plus7.util.StatusValue
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.BaseViewModel

class MyArteViewModel(
    private val userStatusManager: UserStatusManager,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    init {
        postStatus(Initial)
    }

    override fun load(forced: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // fetchStatus always receives false, whatever forced is.
            val result = userStatusManager.fetchStatus(false)

            // Any status other than SIGNED_IN is reported as SIGNED_OUT.
            if (result.userStatus == UserStatus.SIGNED_IN) {
                withContext(dispatcherProvider.main()) {
                    postStatus(StatusValue(UserStatus.SIGNED_IN))
                }
            } else {
                withContext(dispatcherProvider.main()) {
                    postStatus(StatusValue(UserStatus.SIGNED_OUT))
                }
            }
        }
    }
}
