/*
 * Binds dialog_quality_selection into one holder of its title, quality list, the group layout and
 * the check box. The caller inflates standalone or under a parent, and bind then looks up the four
 * children in a fixed order. bind throws at the first one missing, so a holder made by bind has
 * all four set.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for dialog_quality_selection: the quality picker: title, list of qualities, and the remember-choice check box in its group.
 */
public final class DialogQualitySelectionBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final ListView listView;
  /**
   * The LinearLayout with ID group. The check box is looked up from the root, not from this group,
   * so bind succeeds whether or not the box sits inside it.
   */
  public final LinearLayout group;
  public final CheckBox checkBox;

  public DialogQualitySelectionBinding(LinearLayout rootView, TextView title, ListView listView, LinearLayout group, CheckBox checkBox) {
    this.rootView = rootView;
    this.title = title;
    this.listView = listView;
    this.group = group;
    this.checkBox = checkBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogQualitySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogQualitySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quality_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogQualitySelectionBinding bind(View rootView) {
    // The checks run title, listView, group, checkBox in that order. If title and checkBox are
    // both absent, only title is reported.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.title));
    }
    ListView listView = rootView.findViewById(R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.listView));
    }
    LinearLayout group = rootView.findViewById(R.id.group);
    if (group == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.group));
    }
    CheckBox checkBox = rootView.findViewById(R.id.checkBox);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.checkBox));
    }
    // Reached only when all four lookups returned non-null views.
    return new DialogQualitySelectionBinding((LinearLayout) rootView, title, listView, group, checkBox);
  }
}
