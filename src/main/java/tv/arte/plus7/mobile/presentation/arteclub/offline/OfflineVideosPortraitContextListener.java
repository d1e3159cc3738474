/*
 * Calls the portrait activity's injectMembers when a context becomes available and ignores the
 * context; the activity's injected9 flag stops repeated callbacks from injecting twice.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class OfflineVideosPortraitContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final OfflineVideosPortraitBaseActivity activity;

  public OfflineVideosPortraitContextListener(OfflineVideosPortraitBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectMembers();
  }
}
