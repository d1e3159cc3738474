/*
 * Handles a click on the rate-app dialog's cancel button by cancelling the dialog and then
 * finishing the activity that hosts it.
 */
package app.urbanairship.actions;

import android.content.DialogInterface;

import com.urbanairship.actions.RateAppActivity;

public final class RateAppCancelListener implements DialogInterface.OnClickListener {
    public final RateAppActivity activity;

    public RateAppCancelListener(RateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // If we're cancelling, go ahead and finish the activity.
        activity.finish();
    }
}
