/*
 * Ties the privacy page's scroll position to the opacity of its background and to the page's
 * onboarding visibility. Both are derived from how far the validate button's scrolled bottom
 * extends past the top of the bottom gradient.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

import android.view.View;

import tv.arte.plus7.mobile.databinding.FragmentOnboardingPrivacyBinding;

public final class OnboardingScrollListener implements View.OnScrollChangeListener {
    public final FragmentOnboardingPrivacyBinding binding;
    public final OnboardingPrivacyFragment page;

    public OnboardingScrollListener(FragmentOnboardingPrivacyBinding binding, OnboardingPrivacyFragment page) {
        this.binding = binding;
        this.page = page;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        FragmentOnboardingPrivacyBinding binding = this.binding;
        // Bottom of the validate button in the scrolling container's visible frame.
        int visibleBottom = binding.includeValidate.onboardingButton.getBottom() - scrollY;
        View divider = binding.onboardingBottomGradient;
        boolean dividerVisible = visibleBottom > divider.getTop();
        int overlap = visibleBottom - divider.getTop();
        if (overlap < 0) {
            overlap = 0;
        }
        OnboardingPrivacyFragment page = this.page;
        int maxOverlap = page.getDeferredState();
        // Opacity grows linearly with the overlap and is clamped at 1. For example, with button
        // bottom 900, scrollY 100, gradient top 700 and getDeferredState 200, the overlap is 100
        // and alpha is 0.5; an overlap of 300 is clamped to 200, giving 1.
        float alpha = (float) (overlap > maxOverlap ? maxOverlap : overlap) / page.getDeferredState();
        binding.onboardingBackground.setAlpha(alpha);
        // Onboarding mode stays while the validate button still ends below the bottom gradient's
        // top, i.e. is not yet scrolled fully into view.
        page.setOnboardingVisibility(dividerVisible, false);
    }
}
