/*
 * Requests one permission through the activity-result flow. getSynchronousResult answers true at
 * once when it is already granted, and returns null otherwise, so createIntent builds the request
 * and parseResult reads the grant results back.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Requests a single permission; the result is `true` when it has been granted.
 */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        // The input is wrapped in a one-element array, so the returned grant results refer to this
        // single permission.
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // A result of PERMISSION_GRANTED skips launching any activity; every other result falls
        // through to null.
        if (O0.a_2.checkSelfPermission(
                context,
                input
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request, or one that returns no intent, counts as denied.
        return if (intent == null || resultCode != Activity.RESULT_OK) {
            false
        } else {
            val grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

            // A missing or empty grant array gives false.
            grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        }
    }
}
