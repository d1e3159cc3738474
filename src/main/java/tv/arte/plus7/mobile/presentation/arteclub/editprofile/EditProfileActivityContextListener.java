package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfilePortraitBaseActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.LargeWidgetBase;
import tv.arte.plus7.mobile.widget.configurationactivity.LargeWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.LargeWidgetInjector;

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
    // Any other value casts to LargeWidgetBase, so a mismatched pair throws ClassCastException.
    switch (selector)
        {
      case 0:
        ((EditProfileHiltActivity)this.activity).inject(); break;
      case 1:
        ((ProfilePortraitBaseActivity)this.activity).injectMembers(); break;
      default:
        {
          LargeWidgetBase largeWidgetBase = (LargeWidgetBase)this.activity;
          if (!largeWidgetBase.injected) {
            // The flag is set before injecting, so a repeated callback injects the widget activity
            // only once.
            largeWidgetBase.injected = true;
            ((LargeWidgetInjector)largeWidgetBase.generatedComponent()).inject((LargeWidgetConfigurationActivity)largeWidgetBase);
          }
        }
    }
  }
}
