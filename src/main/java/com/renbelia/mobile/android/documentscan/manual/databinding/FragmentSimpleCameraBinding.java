/*
 * Binds the fragment_simple_camera layout to typed references for its overlay container and its
 * camera PreviewView. inflate creates the tree, attaches it with addView only when asked, then
 * delegates to bind, which searches for the children in a fixed order and builds the binding only
 * when both are found.
 */
package com.renbelia.mobile.android.documentscan.manual.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.renbelia.mobile.android.documentscan.manual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSimpleCameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout documentScanOverlayContainer;

  @NonNull
  public final PreviewView previewView;

  public FragmentSimpleCameraBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout documentScanOverlayContainer, @NonNull PreviewView previewView) {
    this.root = root;
    this.documentScanOverlayContainer = documentScanOverlayContainer;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSimpleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleCameraBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it names the view that was not found; if
    // both are missing, only documentScanOverlayContainer is reported.
    int id;
    missingId: {
      id = R.id.documentScanOverlayContainer;
      FrameLayout documentScanOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentScanOverlayContainer == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout; otherwise it throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSimpleCameraBinding((FrameLayout) rootView, documentScanOverlayContainer,
          previewView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
