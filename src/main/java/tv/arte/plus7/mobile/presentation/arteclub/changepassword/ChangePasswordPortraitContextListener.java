package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import androidx.activity.ComponentActivity;

/**
 * Calls inject() when the context becomes available; inject() itself blocks a repeat injection.
 */
public final class ChangePasswordPortraitContextListener implements e.b_2 {
  public final ChangePasswordPortraitActivity activity;

  public ChangePasswordPortraitContextListener(ChangePasswordPortraitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity componentActivity) {
    activity.inject();
  }
}
