/*
 * bind looks up the settings container among the root's children and returns a binding holding
 * both frames, or throws when the layout lacks it; getRoot then returns the root frame that was
 * passed in.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/**
 * Binding for the TV settings screen (activity_settings_tv): its frame and the container the
 * settings fragment goes into.
 */
public final class SettingsBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout settingsContent;

  public SettingsBinding(FrameLayout rootView, FrameLayout settingsContent) {
    this.rootView = rootView;
    this.settingsContent = settingsContent;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding bind(View rootView) {
    int id = R.id.settings_content;
    FrameLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
    if (settingsContent != null) {
      // The root is cast to FrameLayout here, so a layout whose root is another view type throws
      // ClassCastException instead.
      return new SettingsBinding((FrameLayout) rootView, settingsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
