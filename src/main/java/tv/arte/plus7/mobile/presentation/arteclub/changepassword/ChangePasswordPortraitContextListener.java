/*
 * Context-available callback for ChangePasswordPortraitActivity that calls the activity's inject
 * each time it fires. It relies on the injected flag in inject to keep injection to one run.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class ChangePasswordPortraitContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final ChangePasswordPortraitActivity activity;

  public ChangePasswordPortraitContextListener(ChangePasswordPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    activity.inject();
  }
}
