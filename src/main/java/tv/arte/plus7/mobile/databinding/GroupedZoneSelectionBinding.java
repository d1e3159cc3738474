package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for grouped_zone_selection. The zone selection fragment looks its views up itself and
 * hands them to the constructor.
 */
public final class GroupedZoneSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final View divider;
  public final ListView list;
  public final TextView button;
  public final Group group;

  public GroupedZoneSelectionBinding(ConstraintLayout rootView, View divider, ListView list,
      TextView button, Group group) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.button = button;
    this.group = group;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
