/*
 * Builds and binds the player settings screen. inflate creates the layout and passes its root to
 * bind. bind finds the app bar, then the toolbar inside that app bar, then the settings section.
 * Only when all three exist does it build the binding, grouping the app bar and the toolbar's
 * binding in the nested Video holder and handing the section to SettingsBinding. The first missing
 * view is named in the exception.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.SettingsBinding;
import app.binding.ToolbarBinding;
import tv.arte.plus7.mobile.R;

/**
 * Binding for fragment_settings_player: the app bar with its toolbar above the player settings
 * section.
 */
public final class FragmentSettingsPlayerBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * Holds the app bar and its toolbar binding as one value, built in bind.
   */
  public final Video video;
  public final SettingsBinding settings;

  /** The app bar and the toolbar it contains. */
  public static final class Video {
    /**
     * The app bar found from the root; its toolbar was looked up inside it.
     */
    public final AppBarLayout appBar;
    public final ToolbarBinding toolbarContainer;

    public Video(AppBarLayout appBar, ToolbarBinding toolbarContainer) {
      this.appBar = appBar;
      this.toolbarContainer = toolbarContainer;
    }
  }

  public FragmentSettingsPlayerBinding(LinearLayout rootView, Video video, SettingsBinding settings) {
    this.rootView = rootView;
    this.video = video;
    this.settings = settings;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_settings_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsPlayerBinding bind(View rootView) {
    int id = R.id.appbar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.toolbar;
      // Searched under the app bar, not the whole root, so only a toolbar inside the app bar
      // satisfies this lookup.
      View toolbar = ViewBindings.findChildViewById(appBar, id);
      if (toolbar != null) {
        id = R.id.settings_content;
        View settings = ViewBindings.findChildViewById(rootView, id);
        if (settings != null) {
          // ToolbarBinding.bind and SettingsBinding.bind run only after all three lookups have
          // succeeded, so no nested binding is created for a layout that then fails.
          return new FragmentSettingsPlayerBinding((LinearLayout) rootView,
              new Video(appBar, ToolbarBinding.bind(toolbar)), SettingsBinding.bind(settings));
        }
      }
    }
    // Reached when a lookup returned null; for example, a missing toolbar leaves id at toolbar,
    // and the settings section is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
