/*
 * Wraps an inflated "more about" screen layout and exposes its action button, recycler list and
 * shadow view as typed fields. inflate builds the layout and passes the root to bind. bind can
 * also be called on a view that is already inflated; it looks up each child by id and fails at the
 * first one that is absent. The instance holds only these final view references, so it is tied to
 * that one view tree.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelia.mobile.android.common.ui.widgets.YotiButton;
import com.renbelia.mobile.android.commonui.R;

public final class YdsFragmentMoreAboutBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YotiButton buttonAction;

  @NonNull
  public final RecyclerView moreAboutVerificationRecyclerView;

  @NonNull
  public final View shadow;

  @NonNull
  public static YdsFragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root rather than the parent. The
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.yds_fragment_more_about, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private YdsFragmentMoreAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull YotiButton buttonAction, @NonNull RecyclerView moreAboutVerificationRecyclerView,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.moreAboutVerificationRecyclerView = moreAboutVerificationRecyclerView;
    this.shadow = shadow;
  }

  @NonNull
  public static YdsFragmentMoreAboutBinding bind(@NonNull View view) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that lookup's id,
    // so the code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.buttonAction;
      YotiButton buttonAction = view.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.moreAboutVerificationRecyclerView;
      RecyclerView moreAboutVerificationRecyclerView = view.findViewById(id);
      if (moreAboutVerificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = view.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new YdsFragmentMoreAboutBinding((ConstraintLayout) view, buttonAction,
          moreAboutVerificationRecyclerView, shadow);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
