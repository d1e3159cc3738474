/*
 * Handles the rate-app dialog's store button. It tries to start a store intent built from the
 * second activity and two values read from the current Airship instance, then cancels the dialog
 * and finishes the first activity.
 */
package app.urbanairship.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.RateAppActivity;

import util.StoreIntents;

public final class RateAppOpenStoreListener implements DialogInterface.OnClickListener {
    public final RateAppActivity activity;
    public final RateAppActivity activityRef;

    public RateAppOpenStoreListener(RateAppActivity activity, RateAppActivity activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppActivity activity = this.activity;
        try {
            UAirship airship = UAirship.g();
            activity.startActivity(StoreIntents.create(activityRef, airship.m.c(), airship.d));
        } catch (ActivityNotFoundException e) {
            UALog.e(e, "No web browser available to handle request to open the store link.");
        }
        // This is reached whether or not an app could handle the intent, since a missing handler
        // is only logged; the dialog closes and the activity finishes in both cases.
        dialog.cancel();
        activity.finish();
    }
}
