/*
 * Button handler that tells the handler's current callback, if one is set, that the dialog was
 * dismissed.
 */
package download.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DownloadFeedbackHandler controller;

    public DismissClickListener(DownloadFeedbackHandler controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The callback is read at click time, so a callback set or cleared later is honoured; the
        // button index is ignored, and a null callback means nothing happens.
        DownloadFeedbackHandler.DownloadCallback downloadCallback = this.controller.callback;
        if (downloadCallback != null) {
            downloadCallback.onDismissed();
        }
    }
}
