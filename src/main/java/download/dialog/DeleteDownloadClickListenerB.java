/*
 * Dialog button handler that asks the handler's download manager to start deleting the stored
 * program id. The index of the clicked button is ignored, so every button wired to this listener
 * behaves the same.
 */
package download.dialog;

import android.content.DialogInterface;

import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager;

public final class DeleteDownloadClickListenerB implements DialogInterface.OnClickListener {
    public final String programId;
    public final DownloadFeedbackHandler controller;

    /**
     * The program id is stored as given and read only when a click fires; the manager is looked up
     * on the handler at that time.
     */
    public DeleteDownloadClickListenerB(DownloadFeedbackHandler controller, String str) {
        this.controller = controller;
        this.programId = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.controller.downloadManager.startDeletingProgram(this.programId, null, true);
    }
}
