/*
 * Handles the rate-app dialog being cancelled by cancelling it again and finishing the hosting
 * activity, so the activity closes along with the dialog.
 */
package app.urbanairship.actions;

import android.content.DialogInterface;

import com.urbanairship.actions.RateAppActivity;

public final class RateAppDismissListener implements DialogInterface.OnCancelListener {
    public final RateAppActivity activity;

    public RateAppDismissListener(RateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.cancel();

        // If we're dismissing, go ahead and finish the activity.
        activity.finish();
    }
}
