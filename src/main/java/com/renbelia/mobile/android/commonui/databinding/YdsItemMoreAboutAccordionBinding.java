/*
 * Binds an accordion list item whose LinearLayout root holds a single accordion view, which bind
 * looks up by id. inflate creates the layout and defers to bind, so both paths share the same
 * missing-view check.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.common.ui.widgets.YotiAccordion;
import com.renbelia.mobile.android.commonui.R;

public final class YdsItemMoreAboutAccordionBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YotiAccordion accordion;

  @NonNull
  public static YdsItemMoreAboutAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsItemMoreAboutAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the new root is returned rather than the parent. Any attaching is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.yds_item_more_about_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private YdsItemMoreAboutAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull YotiAccordion accordion) {
    this.rootView = rootView;
    this.accordion = accordion;
  }

  @NonNull
  public static YdsItemMoreAboutAccordionBinding bind(@NonNull View view) {
    int id;
    // With a single lookup, the labelled block can only break with id set to R.id.accordion, which
    // then becomes the reported name.
    missingId: {
      id = R.id.accordion;
      YotiAccordion accordion = view.findViewById(id);
      if (accordion == null) {
        break missingId;
      }

      return new YdsItemMoreAboutAccordionBinding((LinearLayout) view, accordion);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
