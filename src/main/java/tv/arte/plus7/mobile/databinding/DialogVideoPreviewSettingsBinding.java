/*
 * Wraps dialog_video_preview_settings so callers get its LinearLayout root and the RecyclerView
 * listing the preview settings. The inflate overloads create the tree, optionally attach it to a
 * parent and pass it to bind. bind requires the recycler and otherwise throws with its resource
 * name.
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
 * Binding for dialog_video_preview_settings: the list of video preview settings.
 */
public final class DialogVideoPreviewSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView recycler;

  public DialogVideoPreviewSettingsBinding(LinearLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogVideoPreviewSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVideoPreviewSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_preview_settings, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; the single-argument inflate passes false here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVideoPreviewSettingsBinding bind(View rootView) {
    // findViewById searches the root and all its descendants, so the recycler may sit at any
    // depth.
    RecyclerView recycler = rootView.findViewById(R.id.recycler);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler));
    }
    return new DialogVideoPreviewSettingsBinding((LinearLayout) rootView, recycler);
  }
}
