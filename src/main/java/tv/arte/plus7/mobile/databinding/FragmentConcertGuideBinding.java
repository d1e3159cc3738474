/*
 * Turns the inflated fragment_concert_guide layout into a holder of its app bar binding,
 * pull-to-refresh layout and concert list. bind walks the three IDs in order with nested checks
 * and builds the holder only when all three exist. If a lookup fails, it reports the ID it was on.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import tv.arte.plus7.R;
import tv.arte.plus7.mobile.presentation.concertguide.list.GuidesListLayout;

/**
 * Binding for fragment_concert_guide: the app bar with its toolbar, the pull-to-refresh layout and
 * the concert list inside it.
 */
public final class FragmentConcertGuideBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBarBinding toolbarBinding;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final GuidesListLayout guidesList;

  private FragmentConcertGuideBinding(LinearLayout rootView, AppBarBinding toolbarBinding,
      SwipeRefreshLayout swipeRefreshLayout, GuidesListLayout guidesList) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.guidesList = guidesList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentConcertGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concert_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID being searched for, so the message after the nested ifs names the first
   * missing view. For example, with the app bar found but no swipe_refresh_layout, id is still
   * swipe_refresh_layout when the lookups stop.
   */
  public static FragmentConcertGuideBinding bind(View rootView) {
    int id = R.id.concert_guide_app_bar;
    // findChildViewById searches the root's children and their subtrees, not the root itself, and
    // returns null when the root is not a ViewGroup.
    View appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      // AppBarBinding.bind runs before the other two lookups, so its work is done even when a
      // later view turns out to be missing.
      AppBarBinding toolbarBinding = AppBarBinding.bind(appBar);
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout != null) {
        id = R.id.concert_guide_list;
        GuidesListLayout list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          return new FragmentConcertGuideBinding((LinearLayout) rootView, toolbarBinding,
              swipeRefreshLayout, list);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
