/*
 * Binds a description item layout whose root is a single TextView, exposed both as the root and as
 * description. bind only checks for null and casts, with no lookup by id.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.commonui.R;

public final class YdsItemMoreAboutDescBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public static YdsItemMoreAboutDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsItemMoreAboutDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the new root keeps bind's cast valid, since with attach the inflater would return
    // the parent instead. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.yds_item_more_about_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private YdsItemMoreAboutDescBinding(@NonNull TextView rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @NonNull
  public static YdsItemMoreAboutDescBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // description and the root are one view, so changes made through either field show in both.
    TextView description = (TextView) rootView;

    return new YdsItemMoreAboutDescBinding((TextView) rootView, description);
  }
}
