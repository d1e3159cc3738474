/*
 * Binds fragment_details into its CoordinatorLayout root, the app bar binding and the swipe list
 * binding. bind finds the app bar and then the content container, and builds the two nested
 * bindings and the holder only once both exist. Otherwise it throws with the ID of the first
 * missing view.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import app.binding.SwipeListBinding;
import tv.arte.plus7.mobile.R;

/**
 * Binding for fragment_details: the app bar above the swipe list that holds the player frame and
 * the details list.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final AppBarBinding appbar;
  public final SwipeListBinding swipeListBinding;

  public FragmentDetailsBinding(CoordinatorLayout rootView, AppBarBinding appbar,
      SwipeListBinding swipeListBinding) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeListBinding = swipeListBinding;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDetailsBinding bind(View rootView) {
    // id is reassigned before each lookup, so the exception at the end names the view that was not
    // found. For example, it names contentContainer when the app bar exists but the content does
    // not.
    int id = R.id.appbar;
    View appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar != null) {
      id = R.id.contentContainer;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        return new FragmentDetailsBinding((CoordinatorLayout) rootView, AppBarBinding.bind(appbar),
            SwipeListBinding.bind(content));
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
