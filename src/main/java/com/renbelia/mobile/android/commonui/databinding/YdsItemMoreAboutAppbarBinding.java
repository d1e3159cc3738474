/*
 * Binds an app bar item layout whose root is itself the app bar, so no child lookup is needed.
 * inflate creates the layout and defers to bind, which only casts the given view.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbelia.mobile.android.common.ui.widgets.YotiAppbar;
import com.renbelia.mobile.android.commonui.R;

public final class YdsItemMoreAboutAppbarBinding {

  @NonNull
  private final YotiAppbar rootView;

  @NonNull
  public final YotiAppbar appBar;

  @NonNull
  public static YdsItemMoreAboutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsItemMoreAboutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the app bar itself, not the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.yds_item_more_about_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public YotiAppbar getRoot() {
    return rootView;
  }

  private YdsItemMoreAboutAppbarBinding(@NonNull YotiAppbar rootView, @NonNull YotiAppbar appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public static YdsItemMoreAboutAppbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and appBar are the same object. The cast throws ClassCastException for any view
    // that is not that app bar type.
    YotiAppbar appBar = (YotiAppbar) rootView;

    return new YdsItemMoreAboutAppbarBinding((YotiAppbar) rootView, appBar);
  }
}
