/*
 * Minimal binding that stores any given view and returns it unchanged from getRoot, with no
 * lookups or casts.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
  public final View root;
  public RootBinding(View root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
