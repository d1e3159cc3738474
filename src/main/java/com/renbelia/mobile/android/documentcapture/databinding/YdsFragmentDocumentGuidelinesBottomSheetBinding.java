/*
 * Wraps the guidelines bottom-sheet layout, whose root is a single FragmentContainerView with no
 * child views to look up. inflate creates the layout and passes its root to bind. bind checks the
 * root for null and exposes that same object as both rootView and documentGuidelinesFragment.
 */
package com.renbelia.mobile.android.documentcapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.renbelia.mobile.android.documentcapture.R;

import binding.RootViewBinding;

public final class YdsFragmentDocumentGuidelinesBottomSheetBinding implements RootViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView documentGuidelinesFragment;

  public YdsFragmentDocumentGuidelinesBottomSheetBinding(
      @NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView documentGuidelinesFragment) {
    this.rootView = rootView;
    this.documentGuidelinesFragment = documentGuidelinesFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsFragmentDocumentGuidelinesBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentDocumentGuidelinesBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the container itself is returned. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.yds_fragment_document_guidelines_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsFragmentDocumentGuidelinesBottomSheetBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check null would end up in both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the guidelines fragment container.
    FragmentContainerView documentGuidelinesFragment = (FragmentContainerView) rootView;

    // Both fields refer to one object. A root of any other type throws ClassCastException at the
    // cast above.
    return new YdsFragmentDocumentGuidelinesBottomSheetBinding((FragmentContainerView) rootView,
        documentGuidelinesFragment);
  }
}
