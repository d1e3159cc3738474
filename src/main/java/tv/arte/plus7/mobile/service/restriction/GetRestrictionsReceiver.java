/*
 * Answers a request for this app's restriction entries. onReceive calls goAsync and reads the
 * current values bundle from the intent. A background thread then builds two boolean
 * RestrictionEntry items with localized titles and descriptions, sets them as the broadcast result
 * and finishes.
 */
package tv.arte.plus7.mobile.service.restriction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionEntry;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import tv.arte.plus7.mobile.R;

public class GetRestrictionsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // goAsync lets onReceive return while the thread works; the broadcast stays pending until
        // finish is called, so every path in run must reach finish.
        final PendingResult pendingResult = goAsync();
        final Bundle restrictionsBundle = intent.getBundleExtra(Intent.EXTRA_RESTRICTIONS_BUNDLE);
        new Thread() {
            @Override
            public final void run() {
                Bundle restrictions = restrictionsBundle;
                // With no bundle in the intent an empty one is used, so both getBoolean calls
                // below return false and each entry starts as false.
                if (restrictions == null) {
                    restrictions = new Bundle();
                }
                ArrayList restrictionsList = new ArrayList(2);

                final Resources resources = context.getResources();

                // Each entry's key is also the key read from the incoming bundle, so a stored true
                // for that key becomes the entry's current value.
                final RestrictionEntry noAdultContentEntry =
                        new RestrictionEntry(
                                "restriction_no_adult_video", restrictions.getBoolean("restriction_no_adult_video"));
                noAdultContentEntry.setType(RestrictionEntry.TYPE_BOOLEAN);
                noAdultContentEntry.setTitle(resources.getString(R.string.restriction_no_adult_content_title));
                noAdultContentEntry.setDescription(resources.getString(R.string.restriction_no_adult_content_description));
                restrictionsList.add(noAdultContentEntry);

                final RestrictionEntry noContentWithWarningEntry =
                        new RestrictionEntry(
                                "restriction_no_video_with_warning", restrictions.getBoolean("restriction_no_video_with_warning"));
                noContentWithWarningEntry.setType(RestrictionEntry.TYPE_BOOLEAN);
                noContentWithWarningEntry.setTitle(resources.getString(R.string.restriction_no_warning_content_title));
                noContentWithWarningEntry.setDescription(resources.getString(R.string.restriction_no_warning_content_description));
                restrictionsList.add(noContentWithWarningEntry);

                Bundle result = new Bundle();
                result.putParcelableArrayList(Intent.EXTRA_RESTRICTIONS_LIST, restrictionsList);
                // The list goes under EXTRA_RESTRICTIONS_LIST with RESULT_OK; setResult must come
                // before finish, which delivers the result.
                pendingResult.setResult(Activity.RESULT_OK, null, result);
                pendingResult.finish();
            }
        }.start();
    }
}
