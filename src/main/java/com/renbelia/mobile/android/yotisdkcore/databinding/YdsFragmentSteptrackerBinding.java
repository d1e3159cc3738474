/*
 * Binds the yds_fragment_steptracker layout, whose ConstraintLayout root contains two included
 * sub-layouts, a loading status view and a success status view. bind finds each child by id and
 * passes it to the matching nested binding class's own bind, so one call yields the full tree of
 * typed bindings. The lookups run in a fixed order and stop at the first missing child, which is
 * reported by resource name in a NullPointerException.
 */
package com.renbelia.mobile.android.yotisdkcore.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelia.mobile.android.yotisdkcore.R;

import androidx.viewbinding.ViewBinding;

public final class YdsFragmentSteptrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YdsFragmentSteptrackerLoadingStatusBinding loadingView;

  @NonNull
  public final YdsFragmentSteptrackerSuccessStatusBinding successView;

  private YdsFragmentSteptrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull YdsFragmentSteptrackerLoadingStatusBinding loadingView,
      @NonNull YdsFragmentSteptrackerSuccessStatusBinding successView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsFragmentSteptrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentSteptrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yds_fragment_steptracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsFragmentSteptrackerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before the success view is looked up, so an error raised inside the
      // loading sub-layout comes from this call rather than from the lookups here.
      YdsFragmentSteptrackerLoadingStatusBinding binding_loadingView = YdsFragmentSteptrackerLoadingStatusBinding.bind(loadingView);

      // Because id is reused, if loadingView was found but successView is missing, the error names
      // successView and not loadingView.
      id = R.id.successView;
      View successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }
      YdsFragmentSteptrackerSuccessStatusBinding binding_successView = YdsFragmentSteptrackerSuccessStatusBinding.bind(successView);

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new YdsFragmentSteptrackerBinding((ConstraintLayout) rootView, binding_loadingView,
          binding_successView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
