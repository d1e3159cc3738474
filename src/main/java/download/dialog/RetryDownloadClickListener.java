package download.dialog;

import android.content.DialogInterface;

/**
 * Retry button of the failed-download dialog: starts the same program's download again, going
 * through the network check with restart set.
 */
public final class RetryDownloadClickListener implements DialogInterface.OnClickListener {
    public final DownloadFeedbackHandler controller;
    public final String programId;
    public final String programTitle;

    public RetryDownloadClickListener(DownloadFeedbackHandler controller, String programId, String programTitle) {
        this.controller = controller;
        this.programId = programId;
        this.programTitle = programTitle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.controller.startDownload(this.programId, this.programTitle, true);
    }
}
