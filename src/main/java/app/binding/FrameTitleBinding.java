/*
 * Holds a FrameLayout root and a title TextView passed to its constructor. getRoot returns the
 * frame, and no bind lookup is defined here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTitleBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final TextView title;
  public FrameTitleBinding(FrameLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
