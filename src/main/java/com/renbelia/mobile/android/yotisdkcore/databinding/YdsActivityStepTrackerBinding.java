/*
 * Binds the yds_activity_step_tracker layout, whose root is a ConstraintLayout holding one
 * required FrameLayout, homeNavigationFragment. inflate builds the view tree and attaches it to
 * parent only when asked; bind then checks for the child and wraps both views in the binding, and
 * getRoot returns the stored root.
 */
package com.renbelia.mobile.android.yotisdkcore.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;

import com.renbelia.mobile.android.yotisdkcore.R;

import androidx.viewbinding.ViewBinding;

public final class YdsActivityStepTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeNavigationFragment;

  private YdsActivityStepTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeNavigationFragment) {
    this.rootView = rootView;
    this.homeNavigationFragment = homeNavigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsActivityStepTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsActivityStepTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent in a separate step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.yds_activity_step_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsActivityStepTrackerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.homeNavigationFragment;
      FrameLayout homeNavigationFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeNavigationFragment == null) {
        break missingId;
      }

      return new YdsActivityStepTrackerBinding((ConstraintLayout) rootView,
          homeNavigationFragment);
    }
    // Reached only after a lookup fails; id still holds the id that failed, so for
    // homeNavigationFragment the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
