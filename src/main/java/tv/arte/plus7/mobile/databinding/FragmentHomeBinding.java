/*
 * Binds fragment_home_page into the home screen holder: app bar binding, refreshable content
 * binding, scrollable column and status bar background under a FrameLayout root. bind looks the
 * four views up in order and builds each nested binding right after its view is found. On the
 * first miss it leaves a labeled block, so a single throw statement reports that ID.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import app.binding.RefreshListBinding;
import tv.arte.plus7.mobile.R;

/**
 * The home page's views: app bar, the list of zones with its pull to refresh, the scrollable
 * content column and the status bar background.
 */
public final class FragmentHomeBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final AppBarBinding appbar;
  public final RefreshListBinding contentContainer;
  public final LinearLayout scrollableContent;
  public final View statusBarBackgroundView;

  public FragmentHomeBinding(FrameLayout rootView, AppBarBinding appbar,
      RefreshListBinding contentContainer, LinearLayout scrollableContent,
      View statusBarBackgroundView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentContainer = contentContainer;
    this.scrollableContent = scrollableContent;
    this.statusBarBackgroundView = statusBarBackgroundView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout name differs from the class name: this binding inflates fragment_home_page.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    int id;
    // Every break from this block leaves id set to the lookup that failed. For example, if
    // scrollableContent is absent, id is R.id.scrollableContent and the message names it, while
    // the app bar and content bindings already built are dropped.
    missingId: {
      id = R.id.appbar;
      // findChildViewById looks only below the root, never at the root itself.
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) break missingId;
      AppBarBinding appbar = AppBarBinding.bind(appbarView);
      id = R.id.contentContainer;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) break missingId;
      RefreshListBinding contentContainer = RefreshListBinding.bind(contentView);
      id = R.id.scrollableContent;
      LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) break missingId;
      id = R.id.status_bar_background;
      View statusBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackgroundView == null) break missingId;
      return new FragmentHomeBinding((FrameLayout) rootView, appbar, contentContainer,
          scrollableContent, statusBarBackgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
