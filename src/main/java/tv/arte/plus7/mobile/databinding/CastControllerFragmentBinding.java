/*
 * Wraps an inflated cast_controller_fragment view so callers reach the mini controller container
 * through a typed field. Either inflate overload creates the view and passes it to bind. bind
 * casts the root and stores that one container in both fields.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for cast_controller_fragment: the root is the container of the cast mini controller.
 */
public final class CastControllerFragmentBinding implements ViewBinding {
  public final FragmentContainerView rootView;
  /**
   * Holds the same object as rootView, because bind passes the container twice.
   */
  public final FragmentContainerView castMiniController;

  private CastControllerFragmentBinding(FragmentContainerView rootView,
      FragmentContainerView castMiniController) {
    this.rootView = rootView;
    this.castMiniController = castMiniController;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CastControllerFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CastControllerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout parameters
    // from that parent. Attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.cast_controller_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CastControllerFragmentBinding bind(View rootView) {
    // The root is the container itself, so there is no child to look up.
    FragmentContainerView container = (FragmentContainerView) rootView;
    return new CastControllerFragmentBinding(container, container);
  }
}
