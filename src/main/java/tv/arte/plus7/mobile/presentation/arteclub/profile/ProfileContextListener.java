/*
 * Context-available callback shared by two activity types, which picks the injection method from
 * kind.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.collection.grid.HiltCollectionGridPortraitActivity;

public final class ProfileContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final int kind;

  public final ArteActivity activity;

  public ProfileContextListener(ArteActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Kind 0 calls ProfileBaseActivity.injectMembers and every other kind calls
    // HiltCollectionGridPortraitActivity.injectOnce; the cast throws ClassCastException if the
    // activity is not of the matching type.
    switch (kind) {
      case 0: ((ProfileBaseActivity) activity).injectMembers(); return;
      default: ((HiltCollectionGridPortraitActivity) activity).injectOnce(); return;
    }
  }
}
