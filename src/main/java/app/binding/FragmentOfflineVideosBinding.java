/*
 * Inflates or binds the offline videos layout and returns its LinearLayout root with the nested
 * app bar and refresh-list bindings. inflate always inflates detached, adds the view itself when
 * asked, and then binds. bind looks up both children by id and throws on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.mobile.R;

/** The offline videos screen's views: app bar and the list of downloads with its pull to refresh. */
public final class FragmentOfflineVideosBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBarBinding appbar;
  public final RefreshListBinding refreshList;

  public FragmentOfflineVideosBinding(LinearLayout rootView, AppBarBinding appbar,
      RefreshListBinding refreshList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.refreshList = refreshList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOfflineVideosBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView appends the root as the last child of parent.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_offline_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfflineVideosBinding bind(View rootView) {
    // id holds the last id looked up, so after a break it is exactly the missing one. If the app
    // bar is found but contentContainer is not, the message names contentContainer.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) break missingId;
      AppBarBinding appbar = AppBarBinding.bind(appbarView);
      id = R.id.contentContainer;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) break missingId;
      RefreshListBinding refreshList = RefreshListBinding.bind(listView);
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentOfflineVideosBinding((LinearLayout) rootView, appbar, refreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
