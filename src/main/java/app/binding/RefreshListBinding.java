/*
 * Binds a list screen whose FrameLayout root holds a RecyclerView and a CustomSwipeRefreshLayout,
 * both found by id in bind. getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.core.ui.view.CustomSwipeRefreshLayout;
import tv.arte.plus7.mobile.R;

public final class RefreshListBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final RecyclerView list;
  public final CustomSwipeRefreshLayout refreshLayout;
  public RefreshListBinding(FrameLayout rootView, RecyclerView list,
      CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.content_list);
      if (list != null) {
        // The cast sits between the two lookups. If content_list is missing, the
        // NullPointerException comes first. If it is present, a root that is not a FrameLayout
        // throws ClassCastException before swipe_refresh_layout is checked.
        FrameLayout rootView_ = (FrameLayout) rootView;
        id = R.id.swipe_refresh_layout;
        CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
        if (refreshLayout != null) {
          return new RefreshListBinding(rootView_, list, refreshLayout);
        }
      }
    }
    // Example: when content_list is found but swipe_refresh_layout is absent, id is left at
    // R.id.swipe_refresh_layout, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
