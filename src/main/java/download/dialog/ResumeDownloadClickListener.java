/*
 * Click handler that has the download manager delete the stored program's record, passing null as
 * the second argument.
 */
package download.dialog;

import android.content.DialogInterface;

public final class ResumeDownloadClickListener implements DialogInterface.OnClickListener {
    public final DownloadFeedbackHandler controller;
    public final String programId;

    public ResumeDownloadClickListener(DownloadFeedbackHandler controller, String str) {
        this.controller = controller;
        this.programId = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the record deletion is issued here; no callback is notified and the button index is
        // ignored.
        this.controller.downloadManager.deleteProgramRecord(this.programId, null);
    }
}
