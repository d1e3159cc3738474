package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included content area; only its root is bound.
 */
public final class ContentAreaBinding implements ViewBinding {
  public final View rootView;
  public ContentAreaBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
