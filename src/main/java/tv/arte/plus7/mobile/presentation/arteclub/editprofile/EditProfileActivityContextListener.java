package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfilePortraitBaseActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.LargeWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityEntryPoint;

/**
 * Injects the owning activity once its context is available; the selector tells
 * which kind of activity it belongs to.
 */
public final class EditProfileActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final int selector;

  public final ComponentActivity activity;

  public EditProfileActivityContextListener(ComponentActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // Selector 0 comes from EditProfileHiltActivity and 1 expects a ProfilePortraitBaseActivity.
    // Any other value casts to LargeWidgetConfigurationActivity, so a mismatched pair throws ClassCastException.
    switch (selector)
        {
      case 0:
        ((EditProfileHiltActivity)this.activity).inject(); break;
      case 1:
        ((ProfilePortraitBaseActivity)this.activity).injectMembers(); break;
      default:
        {
          LargeWidgetConfigurationActivity largeWidgetBase = (LargeWidgetConfigurationActivity) this.activity;
          ((ConfigurationActivityEntryPoint) largeWidgetBase.generatedComponent()).inject(largeWidgetBase);
        }
    }
  }
}
