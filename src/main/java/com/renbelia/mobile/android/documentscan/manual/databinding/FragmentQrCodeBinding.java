/*
 * Binds the fragment_qr_code layout to typed view references. inflate builds the view tree, adds
 * it to the parent only when asked, and hands it to bind, which looks up each required child by ID
 * and returns a binding holding the root plus both children, or throws naming the first ID not
 * found.
 */
package com.renbelia.mobile.android.documentscan.manual.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.documentscan.manual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout rootView;

  public FragmentQrCodeBinding(@NonNull FrameLayout root, @NonNull FrameLayout overlayContainer,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.overlayContainer = overlayContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the inflated root itself is returned and passed
    // to bind; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the searched ID, which the
    // code after the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.overlayContainer;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootView_ = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      return new FragmentQrCodeBinding((FrameLayout) rootView, overlayContainer, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
