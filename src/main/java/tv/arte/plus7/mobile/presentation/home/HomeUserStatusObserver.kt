/*
 * On each user status change, launches HomeFragment.onViewCreatedUserStatus in the fragment's
 * lifecycle scope; the status value itself is not passed on.
 */
package tv.arte.plus7.mobile.presentation.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

class HomeUserStatusObserver(
    private val fragment: HomeFragment
) : (UserStatus) -> Unit {
    override fun invoke(updatedStatus: UserStatus) {
        fragment.lifecycleScope.launch {
            fragment.onViewCreatedUserStatus()
        }
    }
}
