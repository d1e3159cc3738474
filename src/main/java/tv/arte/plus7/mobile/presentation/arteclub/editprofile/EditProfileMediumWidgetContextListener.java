package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.concert.genres.HiltConcertGenresActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.MediumWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityPortraitInjector;

/**
 * Injects the owning activity once its context is available; the selector tells
 * which kind of activity it belongs to.
 */
public final class EditProfileMediumWidgetContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final int selector;

  public final ComponentActivity activity;

  public EditProfileMediumWidgetContextListener(ComponentActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // Selector 0 comes from EditProfilePortraitActivity, 1 expects a HiltConcertGenresActivity,
    // and any other value a MediumWidgetConfigurationActivity. A mismatch throws ClassCastException.
    switch (selector)
        {
      case 0:
        ((EditProfilePortraitActivity)this.activity).inject(); break;
      case 1:
        ((HiltConcertGenresActivity)this.activity).inject(); break;
      default:
        {
          MediumWidgetConfigurationActivity mediumWidgetBase = (MediumWidgetConfigurationActivity) this.activity;
          ((ConfigurationActivityPortraitInjector) mediumWidgetBase.generatedComponent()).inject(mediumWidgetBase);
        }
    }
  }
}
