/*
 * Binds the yds_activity_feature layout to typed fields: inflate creates the view tree and then
 * bind looks up the required children. The root view is a ProtectionLayout that also serves as
 * featureContentProtection, and featureContentContainer is the FrameLayout found by id beneath it.
 * If the container is absent, bind throws a NullPointerException naming the missing resource.
 */
package com.renbelia.mobile.android.yotisdkcore.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.insets.ProtectionLayout;

import com.renbelia.mobile.android.yotisdkcore.R;

import androidx.viewbinding.ViewBinding;

public final class YdsActivityFeatureBinding implements ViewBinding {
  @NonNull
  private final ProtectionLayout rootView;

  @NonNull
  public final FrameLayout featureContentContainer;

  @NonNull
  public final ProtectionLayout featureContentProtection;

  private YdsActivityFeatureBinding(@NonNull ProtectionLayout rootView,
      @NonNull FrameLayout featureContentContainer,
      @NonNull ProtectionLayout featureContentProtection) {
    this.rootView = rootView;
    this.featureContentContainer = featureContentContainer;
    this.featureContentProtection = featureContentProtection;
  }

  @Override
  @NonNull
  public ProtectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsActivityFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsActivityFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off and added to parent afterwards by hand, so parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.yds_activity_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsActivityFeatureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.featureContentContainer;
      FrameLayout featureContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (featureContentContainer == null) {
        break missingId;
      }

      // The root doubles as the protection layout, so it needs no lookup; this cast and the one
      // below throw ClassCastException if the root is any other view type.
      ProtectionLayout featureContentProtection = (ProtectionLayout) rootView;

      return new YdsActivityFeatureBinding((ProtectionLayout) rootView, featureContentContainer,
          featureContentProtection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
