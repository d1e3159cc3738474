/*
 * A plain holder with no inflate or bind of its own. Whoever builds it passes every view to the
 * constructor, including the nested button and switch container bindings. The class only stores
 * them and returns the scroll view as its root.
 */
package tv.arte.plus7.mobile.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for fragment_onboarding_notification: the notification page's animation, button, texts,
 * skip link and switch container inside the scroll view. The fragment looks the views up itself.
 */
public final class FragmentOnboardingNotificationBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final LottieAnimationView onboardingAnimation;
  /**
   * Nested binding for the page's main button; its bind casts the included view to a Button, which
   * is then both its root and its button.
   */
  public final OnboardingButtonBinding onboardingButton;
  public final TextView onboardingDescription;
  public final TextView onboardingSkip;
  /**
   * Nested binding whose bind builds one toggle per switch, both sharing the same container and
   * divider.
   */
  public final OnboardingSwitchContainerBinding onboardingSwitchContainer;
  public final TextView onboardingTitle;

  public FragmentOnboardingNotificationBinding(NestedScrollView rootView,
      LottieAnimationView onboardingAnimation, OnboardingButtonBinding onboardingButton,
      TextView onboardingDescription, TextView onboardingSkip,
      OnboardingSwitchContainerBinding onboardingSwitchContainer, TextView onboardingTitle) {
    this.rootView = rootView;
    this.onboardingAnimation = onboardingAnimation;
    this.onboardingButton = onboardingButton;
    this.onboardingDescription = onboardingDescription;
    this.onboardingSkip = onboardingSkip;
    this.onboardingSwitchContainer = onboardingSwitchContainer;
    this.onboardingTitle = onboardingTitle;
  }

  /**
   * The return type narrows ViewBinding's View to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  public final NestedScrollView getRoot() {
    return rootView;
  }
}
