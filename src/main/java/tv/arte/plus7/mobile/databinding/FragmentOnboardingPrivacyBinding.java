/*
 * Stores the privacy onboarding page's views for a fragment that finds them itself and passes them
 * in. Nothing here inflates, looks up or checks a view. getRoot returns the outer ConstraintLayout
 * passed as rootView, which is a separate field from the inner onboardingContainer. The four
 * include fields are OnboardingButtonBinding instances, and each wraps a single Button that serves
 * as both its root and its button.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for fragment_onboarding_privacy: the privacy page's animation, background, texts, scroll
 * view and its four buttons. The fragment looks the views up itself.
 */
public final class FragmentOnboardingPrivacyBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  /**
   * One of four button bindings; like the others, its root and its button are the same Button.
   */
  public final OnboardingButtonBinding includeAddFavourite;
  public final LottieAnimationView animationView;
  /**
   * Typed as a plain View, so whatever view type the layout uses for the background fits here.
   */
  public final View onboardingBackground;
  public final ImageView onboardingBottomGradient;
  public final OnboardingButtonBinding includePrivacy;
  /**
   * A second ConstraintLayout, distinct from rootView; getRoot returns rootView, not this one.
   */
  public final ConstraintLayout onboardingContainer;
  public final OnboardingButtonBinding includeTerms;
  public final TextView onboardingDescription;
  public final OnboardingButtonBinding includeValidate;
  /**
   * Here the scroll view is a field of its own, not the root. On the notification and offline
   * pages, the root is the scroll view.
   */
  public final NestedScrollView scrollView;
  public final TextView onboardingTitle;

  public FragmentOnboardingPrivacyBinding(ConstraintLayout rootView,
      OnboardingButtonBinding includeAddFavourite, LottieAnimationView animationView,
      View onboardingBackground, ImageView onboardingBottomGradient,
      OnboardingButtonBinding includePrivacy, ConstraintLayout onboardingContainer,
      OnboardingButtonBinding includeTerms, TextView onboardingDescription,
      OnboardingButtonBinding includeValidate, NestedScrollView scrollView,
      TextView onboardingTitle) {
    this.rootView = rootView;
    this.includeAddFavourite = includeAddFavourite;
    this.animationView = animationView;
    this.onboardingBackground = onboardingBackground;
    this.onboardingBottomGradient = onboardingBottomGradient;
    this.includePrivacy = includePrivacy;
    this.onboardingContainer = onboardingContainer;
    this.includeTerms = includeTerms;
    this.onboardingDescription = onboardingDescription;
    this.includeValidate = includeValidate;
    this.scrollView = scrollView;
    this.onboardingTitle = onboardingTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers can use it without casting.
   */
  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
