/*
 * Holds a ConstraintLayout root and a nested ContentAreaBinding handed in by the caller, and
 * getRoot reports that root. With no bind method here, instances come from the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ContentAreaBinding content;
  public ConstraintContentBinding(
      ConstraintLayout rootView,
      AppBarBinding appBar,
      ContentAreaBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
