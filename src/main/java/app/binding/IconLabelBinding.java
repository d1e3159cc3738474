package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppCompatImageView icon;
  public final TextView label;
  public final TextView subtitle;
  public IconLabelBinding(LinearLayout rootView, AppCompatImageView icon, TextView label,
      TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The icon, label and subtitle are required, checked in that order; the first one missing is
   * reported.
   */
  public static IconLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362745;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362745);
      if (icon != null) {
        id = 2131362746;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362746);
        if (label != null) {
          id = 2131362747;
          TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362747);
          if (subtitle != null) {
            // rootView must be a LinearLayout, or a ClassCastException is thrown after all three
            // lookups succeed.
            return new IconLabelBinding((LinearLayout) rootView, icon, label, subtitle);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
