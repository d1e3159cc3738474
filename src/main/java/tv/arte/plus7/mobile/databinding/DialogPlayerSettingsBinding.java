package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.SettingsBinding;

/**
 * Binding for dialog_player_settings: the player settings section (quality, previews, autoplay,
 * next-up and language switches) of the player's settings sheet; the dialog looks the views up
 * itself and hands them in.
 */
public final class DialogPlayerSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SettingsBinding settings;

  public DialogPlayerSettingsBinding(LinearLayout rootView, SettingsBinding settings) {
    this.rootView = rootView;
    this.settings = settings;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
