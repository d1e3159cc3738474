/*
 * Click handler that opts the user into downloading over mobile data, then either retries a
 * download or reports a cancellation. It stores the opt-in flag in the download preferences and
 * tells the download manager to update its requirements. When startDownload is set, it restarts
 * the failed download with a RetryDownloadCallback that reports a failure back to the same
 * handler; otherwise it calls onCancelled on the handler's callback, if one is set.
 */
package download.dialog;

import android.content.DialogInterface;

import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager;

public final class MobileDataConfirmClickListener implements DialogInterface.OnClickListener {
    public final DownloadFeedbackHandler controller;
    public final String programId;
    public final String programTitle;
    public final boolean startDownload;

    public MobileDataConfirmClickListener(DownloadFeedbackHandler downloadFeedbackHandler, String str, String str2, boolean z) {
        this.controller = downloadFeedbackHandler;
        this.programId = str;
        this.programTitle = str2;
        this.startDownload = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadFeedbackHandler downloadFeedbackHandler = this.controller;
        downloadFeedbackHandler.downloadPreferences.getPreferences().putBoolean("download.USE_MOBILE_DATA", true);
        ArteVideoDownloadManager arteVideoDownloadManager = downloadFeedbackHandler.downloadManager;
        // This runs on both paths, so the mobile-data opt-in takes effect even when no download is
        // restarted.
        arteVideoDownloadManager.updateDownloadRequirements(true);
        if (this.startDownload) {
            String str = this.programId;
            String str2 = this.programTitle;
            // The same id and title go into the retry callback, so a failed retry can log both and
            // report the removal by title.
            arteVideoDownloadManager.restartFailedDownload(str, str2, new RetryDownloadCallback(downloadFeedbackHandler, str, str2));
        } else {
            DownloadFeedbackHandler.DownloadCallback downloadCallback = downloadFeedbackHandler.callback;
            if (downloadCallback != null) {
                downloadCallback.onCancelled();
            }
        }
    }
}
