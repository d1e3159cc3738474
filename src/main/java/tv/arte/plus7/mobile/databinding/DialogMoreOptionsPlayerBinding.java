/*
 * Gives a typed handle on the list inside dialog_more_options_player. The no-parent inflate
 * delegates with a null parent and no attach, and the full inflate creates the tree. bind then
 * finds the list and refuses to build the holder when the list is absent.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for dialog_more_options_player: the list of the player's options.
 */
public final class DialogMoreOptionsPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ListView list;

  public DialogMoreOptionsPlayerBinding(FrameLayout rootView, ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogMoreOptionsPlayerBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout parameters from a
    // parent and is never added to one.
    return inflate(inflater, null, false);
  }

  public static DialogMoreOptionsPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_options_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMoreOptionsPlayerBinding bind(View rootView) {
    ListView list = rootView.findViewById(R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.list));
    }
    return new DialogMoreOptionsPlayerBinding((FrameLayout) rootView, list);
  }
}
