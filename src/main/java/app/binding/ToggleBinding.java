/*
 * Binds a toggle row. The LinearLayout root serves as both rootView and container, and bind
 * requires a divider view and a toggle_switch SwitchMaterial among its children.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import tv.arte.plus7.mobile.R;

public final class ToggleBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout container;
  public final View divider;
  public final SwitchMaterial toggle;
  public ToggleBinding(LinearLayout rootView, LinearLayout container, View divider,
      SwitchMaterial toggle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.toggle = toggle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ToggleBinding bind(View rootView) {
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs first. A root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider != null) {
        id = R.id.toggle_switch;
        SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.toggle_switch);
        if (toggle != null) {
          return new ToggleBinding(rootView_, rootView_, divider, toggle);
        }
      }
    }
    // id is left at R.id.divider when the divider is absent, and at R.id.toggle_switch otherwise.
    // Only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
