package tv.arte.plus7.mobile.presentation.arteclub.offline;

import androidx.activity.ComponentActivity;

/**
 * Registered from the activity's constructor so member injection runs once the activity's context
 * becomes available.
 */
public final class OfflineVideosContextListener implements e.b_2 {
  public final OfflineVideosBaseActivity activity;

  public OfflineVideosContextListener(OfflineVideosBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity context) {
    activity.injectMembers();
  }
}
