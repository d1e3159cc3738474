/*
 * Holds typed references to the views of the scan guidelines layout, resolved once from an
 * inflated tree. inflate builds the tree, adds it to the parent if asked, then passes the root to
 * bind. bind looks up every child by ID through required and casts the root to LinearLayout. The
 * field list and the layout's IDs must stay in step: any ID that is not found throws
 * NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.renbelia.mobile.android.common.ui.widgets.LoadingButton;
import com.renbelia.mobile.android.documentcapture.id.R;

/**
 * The views of the ID document's scan guidelines: app bar, guidance media, document-in-frame hint,
 * assistance card and the call to action.
 */
public final class YdsFragmentIdDocumentScanGuidelinesBinding implements ViewBinding {
  /**
   * The root bind received; getRoot returns it, and it must be a LinearLayout or bind fails on the
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View ctaShadow;

  @NonNull
  public final LoadingButton buttonAction;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconDocumentInFrame;

  @NonNull
  public final TextView textDocumentInFrame;

  @NonNull
  public final MaterialCardView educationCardAssistance;

  @NonNull
  public final ImageView guidanceImage;

  @NonNull
  public final CardView guidanceVideoCardView;

  @NonNull
  public final VideoView guidanceVideoView;

  private YdsFragmentIdDocumentScanGuidelinesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
      @NonNull NestedScrollView scrollView, @NonNull View ctaShadow, @NonNull LoadingButton buttonAction,
      @NonNull TextView title, @NonNull ImageView iconDocumentInFrame, @NonNull TextView textDocumentInFrame,
      @NonNull MaterialCardView educationCardAssistance, @NonNull ImageView guidanceImage,
      @NonNull CardView guidanceVideoCardView, @NonNull VideoView guidanceVideoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.ctaShadow = ctaShadow;
    this.buttonAction = buttonAction;
    this.title = title;
    this.iconDocumentInFrame = iconDocumentInFrame;
    this.textDocumentInFrame = textDocumentInFrame;
    this.educationCardAssistance = educationCardAssistance;
    this.guidanceImage = guidanceImage;
    this.guidanceVideoCardView = guidanceVideoCardView;
    this.guidanceVideoView = guidanceVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdsFragmentIdDocumentScanGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the call returns the layout's own root rather
    // than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.yds_fragment_id_document_scan_guidelines_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdsFragmentIdDocumentScanGuidelinesBinding bind(@NonNull View rootView) {
    // The cast of the root throws ClassCastException when the layout's top view is not a
    // LinearLayout; each required call resolves its type from the matching constructor parameter.
    return new YdsFragmentIdDocumentScanGuidelinesBinding((LinearLayout) rootView,
        required(rootView, R.id.appBar), required(rootView, R.id.scrollView), required(rootView, R.id.ctaShadow),
        required(rootView, R.id.buttonAction), required(rootView, R.id.title),
        required(rootView, R.id.iconDocumentInFrame), required(rootView, R.id.textDocumentInFrame),
        required(rootView, R.id.educationCardAssistance), required(rootView, R.id.guidanceImage),
        required(rootView, R.id.guidanceVideoCardView), required(rootView, R.id.guidanceVideoView));
  }

  /**
   * findViewById searches the root and its descendants. T is erased, so a view of the wrong class
   * fails as ClassCastException where the result meets the constructor's typed parameter, not
   * here.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message carries the resource name of the ID, as given by getResourceName, so a missing
      // view can be traced in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
