/*
 * Turns download status events into user feedback. onDownloadStatusChanged picks a warning dialog
 * by status ordinal, and startDownload checks the network before going on. Failures end in
 * onDownloadRemoved, which passes a localized message to the optional DownloadCallback. Dialog
 * buttons are wired to listener objects that hold this handler and the program id, so their clicks
 * call back into it.
 */
package download.dialog

import android.content.Context
import android.net.NetworkCapabilities
import app.dialog2.WarningDialogs
import logging.AppLogger
import tv.arte.plus7.R
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.preferences.DownloadPreferences
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

public class DownloadFeedbackHandler(
    public val context: Context,
    @JvmField
    public val downloadManager: ArteVideoDownloadManager,
    @JvmField
    public val downloadPreferences: DownloadPreferences,
    public val networkWatcher: NetworkWatcher,
    @JvmField
    public val callback: DownloadCallback?
) : DownloadStatusListener {
    public override fun onDownloadRemoved(
        title: String,
        audioLabel: String
    ) {
        // With no callback the method does nothing at all, not even logging.
        if (callback != null) {
            // A non-empty audio label selects the detailed message, formatted with the title and
            // label; an empty label, as passed by the internal error paths, gives the generic one.
            val string = if (audioLabel.isNotEmpty()) {
                context.getString(R.string.download_not_possible_message, title, audioLabel)
            } else {
                context.getString(R.string.download_not_possible)
            }
            AppLogger.instance.error("Download failed, errormessage: " + string)
            callback.onErrorMessage(string)
        }
    }

    public override fun onDownloadStatusChanged(
        programId: String,
        programTitle: String,
        arteVideoDownloadStatus: ArteVideoDownloadStatus,
        isResumable: Boolean
    ) {
        // Statuses are matched by their ordinal
        when (arteVideoDownloadStatus.ordinal) {
            // This dialog uses the paused title and offers resume; its cancel button uses listener
            // kind 0, which calls the callback's onDismissed.
            4 -> {
                WarningDialogs.showWarningDialog(context, context.getString(R.string.download_paused_title), "", context.getString(R.string.download_resume), ResumeDownloadClickListener(this, programId), context.getString(R.string.dialog_cancel), R.color.dialog_action, OfflineDialogClickListener(this, 0), DialogCancelListenerB(this), true)
            }
            5, 8 -> {
                // The delete listener needs a program id, so a missing id is reported as a removal
                // with the generic message instead.
                if (programId.isEmpty()) {
                    AppLogger.instance.error("Expired download is missing programId")
                    onDownloadRemoved(programTitle, "")
                } else {
                    WarningDialogs.showWarningDialog(context, context.getString(R.string.download_delete_title), "", context.getString(R.string.download_delete_confirm), DeleteDownloadClickListenerB(this, programId), context.getString(R.string.dialog_cancel), R.color.dialog_action, DismissClickListener(this), DialogCancelListenerC(this), true)
                }
            }
            2, 7 -> {
                // The second button retries only when isResumable is true; otherwise it gets an
                // empty label and no listener.
                WarningDialogs.showWarningDialog(context, context.getString(R.string.download_failed_title), "", context.getString(R.string.download_failed_message), DeleteDownloadClickListenerB(this, programId), if (isResumable) context.getString(R.string.download_retry) else "", R.color.download_failed_action, if (isResumable) RetryDownloadClickListener(this, programId, programTitle) else null, null, false)
            }
            // Ordinal 1 goes through startDownload without restart; any ordinal not listed is
            // ignored.
            1 ->
                startDownload(programId, programTitle, false)
            else -> return
        }

    }

    public fun startDownload(programId: String, programTitle: String, restart: Boolean) {
        // The network check runs only when mobile data has not been allowed; the preference
        // defaults to false.
        if (!downloadPreferences.preferences.getBoolean("download.USE_MOBILE_DATA", false)) {
            val connectivityManager = networkWatcher.connectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // This is false when there is no active network or no capabilities for it.
            val hasWifi = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            if (!hasWifi) {
                val cellularConnectivityManager = networkWatcher.connectivityManager
                val cellularNetwork = cellularConnectivityManager.activeNetwork
                val hasCellular = cellularNetwork?.let { cellularConnectivityManager.getNetworkCapabilities(it) }?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                // Example: with Wi-Fi off and cellular active, the user is asked to confirm mobile
                // data, and the confirm listener carries the program id, title and restart flag.
                if (hasCellular) {
                        WarningDialogs.showWarningDialog(context, context.getString(R.string.mobile_data_download_title), context.getString(R.string.mobile_data_download_message), context.getString(R.string.mobile_data_download_confirm), MobileDataConfirmClickListener(this, programId, programTitle, restart), context.getString(R.string.dialog_cancel), R.color.dialog_action, DismissClickListenerB(this), DialogCancelListener(this), true)
                    return
                }
                // No active network at all fails both checks and lands here, reporting the generic
                // not-possible message.
                AppLogger.instance.warn("Download not started, there seems to be no valid internet connection")
                onDownloadRemoved(programTitle, "")
                return
            }
        }
        // This is reached when mobile data is allowed or Wi-Fi is present; only a restart calls
        // the download manager, and otherwise just onCancelled is sent.
        if (restart) {
            downloadManager.restartFailedDownload(programId, programTitle, RetryDownloadCallback(this, programId, programTitle))
        } else
            callback?.onCancelled()
    }


    /**
     * Receives this handler's outcomes: onErrorMessage from onDownloadRemoved, onDismissed from
     * the paused dialog's cancel button, and onCancelled from startDownload without restart.
     */
    public interface DownloadCallback {
        fun onErrorMessage(message: String)
        fun onCancelled()
        fun onDismissed()
    }
}
