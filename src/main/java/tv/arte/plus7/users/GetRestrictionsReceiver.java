/*
 * Answers a restrictions query by building two boolean restriction entries, seeded from the
 * incoming restrictions bundle and labelled with localized strings. onReceive hands the work to a
 * new thread via goAsync, and that thread sets the list as the broadcast result and then finishes
 * it.
 */
package tv.arte.plus7.users;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionEntry;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;

import tv.arte.plus7.R;

public class GetRestrictionsReceiver extends BroadcastReceiver
{
  @Override
  public final void onReceive(final Context context, Intent intent)
  {
    // goAsync keeps the broadcast open after onReceive returns, so the worker thread can still set
    // the result; finish must be called later or the broadcast stays pending.
    final PendingResult result = goAsync();
    // May be null; the worker then falls back to an empty bundle.
    final Bundle restrictionsBundle = intent.getBundleExtra(Intent.EXTRA_RESTRICTIONS_BUNDLE);
    new Thread()
    {
      @Override
      public final void run()
      {
        /* Construct a new set of restriction entries, and set the title and description for each. */
        Bundle bundle = (restrictionsBundle != null) ? restrictionsBundle : new Bundle();
        // Capacity matches the two entries added below.
        ArrayList<RestrictionEntry> list = new ArrayList<RestrictionEntry>(2);
        Resources resources = context.getResources();

        // getBoolean yields false for an absent key, so with no incoming bundle both restrictions
        // start off.
        RestrictionEntry noAdultVideos = new RestrictionEntry(
            "restriction_no_adult_video",
            bundle.getBoolean("restriction_no_adult_video"));
        noAdultVideos.setType(RestrictionEntry.TYPE_BOOLEAN);
        noAdultVideos.setTitle(
            resources.getString(R.string.arte__adult18_restrictions_no_adult_videos_title));
        noAdultVideos.setDescription(
            resources.getString(R.string.arte__adult18_restrictions_no_adult_videos_description));
        list.add(noAdultVideos);

        RestrictionEntry noShockingVideos = new RestrictionEntry(
            "restriction_no_video_with_warning",
            bundle.getBoolean("restriction_no_video_with_warning"));
        noShockingVideos.setType(RestrictionEntry.TYPE_BOOLEAN);
        noShockingVideos.setTitle(
                resources.getString(R.string.arte__adult_restrictions_no_shocking_videos_title));
        noShockingVideos.setDescription(
            resources.getString(R.string.arte__adult_restrictions_no_shocking_videos_description));
        list.add(noShockingVideos);

        /* Set the restriction entries as the result for this action. */
        Bundle restrictionsResult = new Bundle();
        restrictionsResult.putParcelableArrayList(Intent.EXTRA_RESTRICTIONS_LIST, list);
        // The data string is null; the entries travel only in the extras.
        result.setResult(Activity.RESULT_OK, null, restrictionsResult);
        // Must come after setResult so the result is in place when the broadcast completes.
        result.finish();
      }
    }.start();
  }
  
}
