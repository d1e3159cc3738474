package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for an onboarding page's main button; the bound view is the button itself.
 */
public final class OnboardingButtonBinding implements ViewBinding {
  public final Button rootView;
  public final Button button;
  /** The same button, under the name the privacy page's includes use. */
  public final Button onboardingButton;

  public OnboardingButtonBinding(Button rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
    this.onboardingButton = button;
  }

  @Override
  public final Button getRoot() {
    return rootView;
  }

  public static OnboardingButtonBinding bind(View rootView) {
    Button button = (Button) rootView;
    return new OnboardingButtonBinding(button, button);
  }
}
