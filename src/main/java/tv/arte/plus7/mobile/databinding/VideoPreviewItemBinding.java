/*
 * Builds and binds a video preview row. inflate creates the row and passes it to bind. bind
 * requires both the title and the check image and throws on the first one that is absent. It then
 * stores both with the root cast to LinearLayout.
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
 * Binding for video_preview_item: one video preview setting with its check mark.
 */
public final class VideoPreviewItemBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  private final LinearLayout rootView;
  public final TextView title;
  public final ImageView check;

  public VideoPreviewItemBinding(LinearLayout rootView, TextView title, ImageView check) {
    this.rootView = rootView;
    this.title = title;
    this.check = check;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches.
   */
  public static VideoPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPreviewItemBinding bind(View rootView) {
    // The title is checked before the check mark, so a row missing both reports title.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.title));
    }
    // Unlike in ListItemBinding, the check view is required here, and it must be an ImageView.
    ImageView check = rootView.findViewById(R.id.check);
    if (check == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.check));
    }
    return new VideoPreviewItemBinding((LinearLayout) rootView, title, check);
  }
}
