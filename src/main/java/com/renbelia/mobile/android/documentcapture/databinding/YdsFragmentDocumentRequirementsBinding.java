/*
 * Binds the document-requirements layout: a FrameLayout root holding two included sub-layouts, one
 * for the loading state and one for the success state. bind finds the root of each include by ID
 * and hands it to the nested binding's own bind, so the whole tree is resolved in one call,
 * loading state first. getRoot returns the FrameLayout, and callers reach the nested views through
 * loadingView and successView.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.documentcapture.R;

import binding.RootViewBinding;

public final class YdsFragmentDocumentRequirementsBinding implements RootViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Built by the nested binding's bind from the child found under R.id.loadingView.
   */
  @NonNull
  public final YdsFragmentDocumentRequirementsLoadingStateBinding loadingView;

  @NonNull
  public final YdsFragmentDocumentRequirementsSuccessStateBinding successView;

  public YdsFragmentDocumentRequirementsBinding(@NonNull FrameLayout rootView,
      @NonNull YdsFragmentDocumentRequirementsLoadingStateBinding loadingView,
      @NonNull YdsFragmentDocumentRequirementsSuccessStateBinding successView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.successView = successView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsFragmentDocumentRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentDocumentRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself is returned. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.yds_fragment_document_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsFragmentDocumentRequirementsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break the message names the include that was
    // not found.
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before successView is looked up, so anything it throws propagates
      // before the second lookup happens.
      YdsFragmentDocumentRequirementsLoadingStateBinding binding_loadingView = YdsFragmentDocumentRequirementsLoadingStateBinding.bind(loadingView);

      id = R.id.successView;
      View successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }
      YdsFragmentDocumentRequirementsSuccessStateBinding binding_successView = YdsFragmentDocumentRequirementsSuccessStateBinding.bind(successView);

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // FrameLayout.
      return new YdsFragmentDocumentRequirementsBinding((FrameLayout) rootView, binding_loadingView,
          binding_successView);
    }
    // Reached only through a break; it turns the ID of the missing include into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
