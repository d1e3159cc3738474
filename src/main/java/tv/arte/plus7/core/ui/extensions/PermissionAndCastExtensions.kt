/*
 * Checks whether notifications may be posted, and ends the current cast session.
 */
package tv.arte.plus7.core.ui.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.cast.framework.CastContext
import androidx.core.content.ContextCompat
import logging.AppLogger

fun Context.isNotificationPermissionGranted(): Boolean {
    // Before Android 13 there is no runtime permission for posting notifications, so the check
    // returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
    return true
}

fun endCastSession() {
    try {
        val castContext = CastContext.getSharedInstance()
        // Passing true also stops casting on the receiver. Any exception is logged and swallowed,
        // so callers never see it.
        castContext?.sessionManager?.endCurrentSession(true)
    } catch (e: Exception) {
        AppLogger.logger.error(e, "Failed to retrieve CastContext")
    }
}
