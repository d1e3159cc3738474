/*
 * Turns the result of the external login activity into a view-model call on the owning
 * LoginFragment. An OK result carrying data goes to onAuthResult, and a cancel is logged and
 * closes the host activity. Every other outcome is logged, reported to CrashHandler and sent to
 * onAuthFailure as an IllegalStateException.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

class AuthResultHandler(
    private val fragment: LoginFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when {
            result.resultCode == Activity.RESULT_OK && result.data != null ->
                fragment.loginViewModel.onAuthResult(checkNotNull(result.data))
            result.resultCode == Activity.RESULT_CANCELED -> {
                AppLogger.instance.info("OIDC login flow cancelled by user")
                fragment.activity?.finish()
            }
            else -> {
                val message = when {
                    // Reaching this branch with RESULT_OK means the data was null, since an OK
                    // result with data is taken by the first branch.
                    result.resultCode == Activity.RESULT_OK -> "OIDC Login: Activity Result returned successful, but intent data was null"
                    else -> "OIDC Login: Activity Result failed with UNKNOWN_CODE: ${result.resultCode}"
                }
                val e = IllegalStateException(message)
                AppLogger.instance.error(message)
                CrashHandler.reportException(e)
                fragment.loginViewModel.onAuthFailure(e)
            }
        }
    }
}
