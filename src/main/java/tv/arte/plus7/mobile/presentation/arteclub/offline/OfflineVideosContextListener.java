/*
 * Forwards the activity's context-available callback to injectMembers and ignores the context
 * argument; if a subclass overrides injectMembers, its override is what runs.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class OfflineVideosContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final OfflineVideosBaseActivity activity;

  public OfflineVideosContextListener(OfflineVideosBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectMembers();
  }
}
