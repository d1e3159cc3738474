/*
 * Builds and binds a picker row. inflate creates the row, optionally attaches it, and passes it to
 * bind. bind requires the label and throws with its resource name if it is absent. It looks up the
 * icon and the check without checking them, so either may be null. The root is cast to
 * LinearLayout.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for list_item: one row of the player's pickers, its label and, where the row has
 * them, a leading icon and a check mark (looked up, not required).
 */
public final class ListItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView label;
  /**
   * Null when the row's layout has no icon view, so callers must check before use.
   */
  public final ImageView icon;
  /**
   * Typed as a plain View, and null when the row has no check view.
   */
  public final View check;

  private ListItemBinding(LinearLayout rootView, TextView label, ImageView icon,
      View check) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.check = check;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  public static ListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding bind(View rootView) {
    TextView label = rootView.findViewById(R.id.label);
    // The label is the only view this row must have; its absence throws before the other lookups
    // run.
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.label));
    }
    // Unlike the label, these two are not null-checked, so rows without them still bind.
    ImageView icon = rootView.findViewById(R.id.icon);
    View check = rootView.findViewById(R.id.check);
    return new ListItemBinding((LinearLayout) rootView, label, icon, check);
  }
}
