/*
 * Builds and binds the privacy settings screen. inflate creates the layout and hands its root to
 * bind. bind first finds the app bar and wraps it in an AppBarBinding. It then finds the tracking,
 * batch and New Relic switches and the action text, in that order, and groups these four views in
 * the nested Content holder. The binding is returned only when every lookup succeeds, with the
 * root cast to LinearLayout; otherwise the exception names the first id that was absent.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.AppBarBinding;
import tv.arte.plus7.mobile.R;

/**
 * Binding for fragment_settings_privacy: the app bar above the privacy switches and the terms
 * action.
 */
public final class FragmentSettingsPrivacyBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBarBinding appBar;
  /**
   * Content groups views that are looked up directly from the root, not from an included layout
   * with a bind of its own.
   */
  public final Content content;

  /** The switches for tracking, batch tracking and New Relic, and the terms action. */
  public static final class Content {
    /**
     * Each switch is found from the whole root, so its id must be unique within the layout for the
     * intended view to be picked.
     */
    public final SwitchMaterial trackingSwitch;
    public final SwitchMaterial batchSwitch;
    public final SwitchMaterial newRelicSwitch;
    public final TextView actionText;

    public Content(SwitchMaterial trackingSwitch, SwitchMaterial batchSwitch,
        SwitchMaterial newRelicSwitch, TextView actionText) {
      this.trackingSwitch = trackingSwitch;
      this.batchSwitch = batchSwitch;
      this.newRelicSwitch = newRelicSwitch;
      this.actionText = actionText;
    }
  }

  public FragmentSettingsPrivacyBinding(LinearLayout rootView, AppBarBinding appBar, Content content) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, the parent gives layout params only; the root is added to the parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsPrivacyBinding bind(View rootView) {
    int id = R.id.appbar;
    View appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      // AppBarBinding.bind runs as soon as the app bar is found, before the switches are checked,
      // so it is called even when a later lookup then fails.
      AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
      id = R.id.privacy_tracking_switch;
      SwitchMaterial trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch != null) {
        id = R.id.privacy_batch_switch;
        SwitchMaterial batchSwitch = ViewBindings.findChildViewById(rootView, id);
        if (batchSwitch != null) {
          // Example: if only privacy_new_relic_switch is absent, the tracking and batch switches
          // were found, id now holds privacy_new_relic_switch, and the action text is never looked
          // up.
          id = R.id.privacy_new_relic_switch;
          SwitchMaterial newRelicSwitch = ViewBindings.findChildViewById(rootView, id);
          if (newRelicSwitch != null) {
            id = R.id.privacy_action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText != null) {
              // The LinearLayout cast runs last, after all five views are present.
              return new FragmentSettingsPrivacyBinding((LinearLayout) rootView, appBarBinding,
                  new Content(trackingSwitch, batchSwitch, newRelicSwitch, actionText));
            }
          }
        }
      }
    }
    // Reached when any lookup returned null; id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
