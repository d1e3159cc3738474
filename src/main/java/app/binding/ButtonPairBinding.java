/*
 * Wraps a single MaterialButton as a view binding. bind casts the given view and stores that one
 * button in both primaryButton and secondaryButton, and getRoot returns it.
 */
package app.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public ButtonPairBinding(MaterialButton primaryButton, MaterialButton secondaryButton) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final View getRoot() {
    return primaryButton;
  }

  /**
   * No child lookups happen here, so bind never reports a missing view. A root that is not a
   * MaterialButton throws ClassCastException.
   */
  public static ButtonPairBinding bind(View rootView) {
    MaterialButton rootView_ = (MaterialButton) rootView;
    MaterialButton primaryButton_ = rootView_;
    MaterialButton secondaryButton_ = rootView_;
    return new ButtonPairBinding(primaryButton_, secondaryButton_);
  }

}
