/*
 * Binds the document scan fragment layout: a ConstraintLayout root holding a transparent app bar
 * and a FrameLayout scan container. inflate builds the views unattached, optionally adds them to
 * the parent, then hands the root to bind, which resolves both required children by ID before
 * constructing the binding.
 */
package com.renbelia.mobile.android.documentcapture.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.common.ui.widgets.YotiAppbarTransparent;
import com.renbelia.mobile.android.documentcapture.id.R;

public final class YdsDocumentScanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YotiAppbarTransparent appBar;

  @NonNull
  public final FrameLayout frameLayoutScanContainer;

  private YdsDocumentScanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull YotiAppbarTransparent appBar, @NonNull FrameLayout frameLayoutScanContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameLayoutScanContainer = frameLayoutScanContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsDocumentScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsDocumentScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yds_document_scan_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsDocumentScanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, appBar first, and id is reassigned before each one, so the first null
    // breaks out with id naming that view; for example, a missing scan container reports
    // frameLayoutScanContainer's resource name even though appBar was found.
    missingId: {
      id = R.id.appBar;
      YotiAppbarTransparent appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frameLayoutScanContainer;
      FrameLayout frameLayoutScanContainer = rootView.findViewById(id);
      if (frameLayoutScanContainer == null) {
        break missingId;
      }

      return new YdsDocumentScanFragmentBinding((ConstraintLayout) rootView, appBar,
          frameLayoutScanContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
