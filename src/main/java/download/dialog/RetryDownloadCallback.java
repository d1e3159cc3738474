/*
 * Result callback for a retried download. A successful result does nothing. A failed one logs a
 * warning with the program id and title, then reports to the handler that the download was
 * removed, giving the title and an empty string.
 */
package download.dialog;

import logging.AppLogger;
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager;

public final class RetryDownloadCallback implements ArteVideoDownloadManager.ResultCallback {
    public final String programId;
    public final String programTitle;
    public final DownloadFeedbackHandler controller;

    public RetryDownloadCallback(DownloadFeedbackHandler downloadFeedbackHandler, String str, String str2) {
        this.programId = str;
        this.programTitle = str2;
        this.controller = downloadFeedbackHandler;
    }

    @Override
    public final void onResult(boolean z) {
        // A true result returns silently; only false triggers the warning and the removal report.
        if (!z) {
            AppLogger.Delegate logger = AppLogger.delegate;
            logger.warn("Retry download was not successful. ProgramId = " + this.programId + ", programTitle = " + this.programTitle);
            this.controller.onDownloadRemoved(this.programTitle, "");
        }
    }
}
