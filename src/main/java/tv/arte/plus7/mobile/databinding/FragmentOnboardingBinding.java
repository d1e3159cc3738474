/*
 * Binds the onboarding sheet's views from a view tree the caller has already inflated, since there
 * is no inflate method here. bind checks the card, then the pager, then the progress bar. Only
 * when all three exist does it build the binding, casting the root to ConstraintLayout. The first
 * missing view ends the checks and is named in the exception.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import tv.arte.plus7.mobile.R;

/**
 * Binding for the onboarding sheet (fragment_onboarding_sheet): the card holding the page pager
 * and the progress bar below it.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  public final ConstraintLayout onboardingContainer;
  public final MaterialCardView onboardingCard;
  public final ViewPager2 onboardingPager;
  public final ProgressBar onboardingProgress;

  public FragmentOnboardingBinding(ConstraintLayout onboardingContainer, MaterialCardView onboardingCard,
      ViewPager2 onboardingPager, ProgressBar onboardingProgress) {
    this.onboardingContainer = onboardingContainer;
    this.onboardingCard = onboardingCard;
    this.onboardingPager = onboardingPager;
    this.onboardingProgress = onboardingProgress;
  }

  @Override
  public final View getRoot() {
    return onboardingContainer;
  }

  public static FragmentOnboardingBinding bind(View rootView) {
    // id is reassigned just before each lookup, so when a nested check fails it still holds the
    // failing id. For example, if the card is found but the pager is not, id stays at
    // onboarding_sheet_pager and the progress bar is never looked up.
    int id = R.id.onboarding_sheet_card;
    MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
      id = R.id.onboarding_sheet_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager != null) {
        id = R.id.onboarding_sheet_progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
          // The root cast happens only after all three lookups succeed, so a missing view is
          // reported before a wrong root type could be.
          return new FragmentOnboardingBinding((ConstraintLayout) rootView, card, pager, progress);
        }
      }
    }
    // Reached when any of the three lookups returned null; the message carries the resource name
    // of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
