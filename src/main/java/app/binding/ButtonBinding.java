/*
 * Wraps a layout whose root view is a MaterialButton, so the binding's root and its button field
 * are the same object.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of an included button layout whose root is the button itself.
 */
public final class ButtonBinding implements ViewBinding {
  private final MaterialButton rootView;
  public final MaterialButton button;

  public ButtonBinding(MaterialButton rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  /**
   * No child lookup is done. A root that is not a MaterialButton throws ClassCastException.
   */
  public static ButtonBinding bind(View rootView) {
    MaterialButton button = (MaterialButton) rootView;
    return new ButtonBinding(button, button);
  }
}
