/*
 * Binds one guidelines list cell: a header text, an image and a body text inside a
 * ConstraintLayout root. inflate creates the cell and hands its root to bind, and bind alone works
 * on a view that is already inflated. bind finds each child by id in the order header, image,
 * text. It throws on the first one missing and names it by its resource name.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelia.mobile.android.commonui.R;

public final class YdsGuidelinesListCellBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guidelinesItemHeader;

  @NonNull
  public final ImageView guidelinesItemImage;

  @NonNull
  public final TextView guidelinesItemText;

  @NonNull
  public static YdsGuidelinesListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsGuidelinesListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. Attaching here would make the inflater
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.yds_guidelines_list_cell, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent then fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private YdsGuidelinesListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guidelinesItemHeader, @NonNull ImageView guidelinesItemImage,
      @NonNull TextView guidelinesItemText) {
    this.rootView = rootView;
    this.guidelinesItemHeader = guidelinesItemHeader;
    this.guidelinesItemImage = guidelinesItemImage;
    this.guidelinesItemText = guidelinesItemText;
  }

  @NonNull
  public static YdsGuidelinesListCellBinding bind(@NonNull View view) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name
    int id;
    // For example, if the header is found but the image is not, id equals R.id.guidelinesItemImage
    // when the break lands after this block, so that is the id reported.
    missingId: {
      id = R.id.guidelinesItemHeader;
      TextView guidelinesItemHeader = view.findViewById(id);
      if (guidelinesItemHeader == null) {
        break missingId;
      }

      id = R.id.guidelinesItemImage;
      ImageView guidelinesItemImage = view.findViewById(id);
      if (guidelinesItemImage == null) {
        break missingId;
      }

      id = R.id.guidelinesItemText;
      TextView guidelinesItemText = view.findViewById(id);
      if (guidelinesItemText == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, and the root itself must be a
      // ConstraintLayout or this cast throws.
      return new YdsGuidelinesListCellBinding((ConstraintLayout) view, guidelinesItemHeader,
          guidelinesItemImage, guidelinesItemText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
