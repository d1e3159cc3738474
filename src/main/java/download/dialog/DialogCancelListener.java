/*
 * Cancel handler that tells the handler's current callback, if one is set, that the dialog was
 * dismissed.
 */
package download.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DownloadFeedbackHandler controller;

    public DialogCancelListener(DownloadFeedbackHandler controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // The callback is read when the cancel happens, not at construction, so a callback set or
        // cleared later is honoured; if it is null, nothing happens.
        DownloadFeedbackHandler.DownloadCallback downloadCallback = this.controller.callback;
        if (downloadCallback != null) {
            downloadCallback.onDismissed();
        }
    }
}
