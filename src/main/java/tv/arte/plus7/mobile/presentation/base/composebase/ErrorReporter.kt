package tv.arte.plus7.mobile.presentation.base.composebase

import errors.AuthError

/**
 * Reports an error a compose screen shows (by a feedback mail), when the device can send one.
 */
interface ErrorReporter {
    val isAvailable: Boolean

    fun onError(error: AuthError)
}
