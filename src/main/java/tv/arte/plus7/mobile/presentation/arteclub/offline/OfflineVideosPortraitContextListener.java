package tv.arte.plus7.mobile.presentation.arteclub.offline;

import androidx.activity.ComponentActivity;

/**
 * Calls the overriding injectMembers once the activity's context becomes available.
 */
public final class OfflineVideosPortraitContextListener implements e.b_2 {
  public final OfflineVideosPortraitBaseActivity activity;

  public OfflineVideosPortraitContextListener(OfflineVideosPortraitBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity context) {
    activity.injectMembers();
  }
}
