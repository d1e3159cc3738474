package tv.arte.plus7.core.auth.userstatus

import app.favourite.AgeVerificationState
import logging.AppLogger
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.mobile.presentation.search.SearchFragment

// One callback class for two call sites; classId selects which one runs.
class UserStatusHandler(
    @JvmField val target: Any?,
    @JvmField val classId: Int,
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {

    // The search screen observes its age-verification state through this handler.
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(obj: Any?): Any? {
        // classId 0 needs a Failure argument and a UserStatusManager target; any other value needs
        // an AgeVerificationState and a SearchFragment. A mismatch throws ClassCastException.
        when (classId) {
            0 -> {
                val failure = obj as Failure
                AppLogger.logger.e("validate user status failed with: $failure")
                // A failed validation leaves the user signed out.
                return (target as UserStatusManager).fetchStatus(UserStatus.SIGNED_OUT)
            }
            else -> {
                (target as SearchFragment).renderState(obj as AgeVerificationState)
                return Unit
            }
        }
    }
}
