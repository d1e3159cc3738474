/*
 * Binds a swipe-to-refresh screen. bind requires four children in order: arte_swipe_frame,
 * collection_swipe_list, content_list and custom_swipe_refresh. It stops at the first absent one
 * with break missingId. Otherwise it builds the binding with the root SwipeRefreshLayout serving
 * as both rootView and refreshLayout. The error path turns the id of the missing view into the
 * NullPointerException message.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;
import tv.arte.plus7.mobile.presentation.views.ChapterSliderLayout;

public final class SwipeListBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;
  public final FrameLayout frame;
  public final LinearLayout list;
  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  public final SwipeRefreshLayout refreshLayout;

  public SwipeListBinding(
      SwipeRefreshLayout rootView,
      FrameLayout frame,
      LinearLayout list,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SwipeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arte_swipe_frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.collection_swipe_list;
      // collection_swipe_list and, later, custom_swipe_refresh are only checked for presence and
      // cast to their expected types. A child of another type throws ClassCastException, and
      // neither child is stored in the binding.
      ChapterSliderLayout footerView = (ChapterSliderLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.custom_swipe_refresh;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A missing child is therefore
      // reported before a root of the wrong type could throw ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new SwipeListBinding(refreshLayout, frame, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
