/*
 * Binds the ID document capture activity layout, a ConstraintLayout root holding one
 * FragmentContainerView. Callers either inflate the layout, which then goes through bind, or pass
 * an already inflated root to bind, which looks up the required child by ID and throws if it is
 * absent.
 */
package com.renbelia.mobile.android.documentcapture.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renbelia.mobile.android.documentcapture.id.R;

public final class YdsActivityIdDocumentCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView idDocumentNavigationFragment;

  private YdsActivityIdDocumentCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView idDocumentNavigationFragment) {
    this.rootView = rootView;
    this.idDocumentNavigationFragment = idDocumentNavigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsActivityIdDocumentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsActivityIdDocumentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yds_activity_id_document_capture, parent, false);
    // parent must be non-null when attachToParent is true; otherwise the view is left unattached
    // for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsActivityIdDocumentCaptureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID, which becomes its resource name in the exception message.
    missingId: {
      id = R.id.idDocumentNavigationFragment;
      FragmentContainerView idDocumentNavigationFragment = rootView.findViewById(id);
      if (idDocumentNavigationFragment == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new YdsActivityIdDocumentCaptureBinding((ConstraintLayout) rootView, idDocumentNavigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
