/*
 * Holds the playback-speed dialog's root and its RecyclerView of options, built from
 * dialog_playback_speed. Both inflate overloads end in bind, which requires speedOptionsListView
 * to be present and casts the root to LinearLayout.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for dialog_playback_speed: the list of playback speeds.
 */
public final class DialogPlaybackSpeedBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView speedOptionsListView;

  /**
   * Public, so a binding can also be built from views found elsewhere, without the null check that
   * bind makes.
   */
  public DialogPlaybackSpeedBinding(LinearLayout rootView, RecyclerView speedOptionsListView) {
    this.rootView = rootView;
    this.speedOptionsListView = speedOptionsListView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPlaybackSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlaybackSpeedBinding bind(View rootView) {
    RecyclerView speedOptionsListView = rootView.findViewById(R.id.speedOptionsListView);
    // The thrown message carries the full resource name of the missing ID, as returned by
    // getResourceName.
    if (speedOptionsListView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.speedOptionsListView));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogPlaybackSpeedBinding((LinearLayout) rootView, speedOptionsListView);
  }
}
