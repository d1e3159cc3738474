/*
 * Binds a row layout that holds an icon, a label and a subtitle. bind looks up the three children
 * in that order and, once all of them exist, casts the root to LinearLayout and returns the
 * binding. The first absent child ends in a NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import tv.arte.plus7.mobile.R;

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

  public static IconLabelBinding bind(View rootView) {
    // id is reassigned just before each lookup. When control leaves the labeled block, id holds
    // the resource of the view that was not found.
    int id;
    missingId: {
      id = R.id.icon_label_icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon_label_icon);
      if (icon != null) {
        id = R.id.icon_label_label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.icon_label_label);
        if (label != null) {
          id = R.id.icon_label_subtitle;
          TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.icon_label_subtitle);
          if (subtitle != null) {
            // The root cast happens only after every child is found. A missing child is therefore
            // reported even when the root has the wrong type.
            return new IconLabelBinding((LinearLayout) rootView, icon, label, subtitle);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
