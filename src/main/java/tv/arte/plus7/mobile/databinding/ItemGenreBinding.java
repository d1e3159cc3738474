/*
 * Creates or binds a genre chip. The one-argument inflate builds it with no parent, while the
 * three-argument form may attach it to a parent. Both end in bind, which requires the genre text
 * view and casts the root to FrameLayout.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.mobile.R;

/**
 * Binding for item_genre: one genre chip of the concert genres row.
 */
public final class ItemGenreBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final FrameLayout rootView;
  public final TextView genreView;

  private ItemGenreBinding(FrameLayout rootView, TextView genreView) {
    this.rootView = rootView;
    this.genreView = genreView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemGenreBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout width and height are not applied until a parent gives it params.
    return inflate(inflater, null, false);
  }

  public static ItemGenreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGenreBinding bind(View rootView) {
    // findViewById also matches the root itself if it carries this id.
    TextView genreView = rootView.findViewById(R.id.genre_view);
    // A missing genre view is reported by its resource name instead of leaving a null field.
    if (genreView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.genre_view));
    }
    return new ItemGenreBinding((FrameLayout) rootView, genreView);
  }
}
