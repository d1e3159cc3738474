package tv.arte.plus7.mobile.presentation.onboarding.pages;

import android.view.View;

import bindings.OnboardingBinding;
import lazyvalues.LazyValue;
import reflect.KProperty;

public final class OnboardingScrollListener implements View.OnScrollChangeListener {
    public final OnboardingBinding binding;
    public final OnboardingPrivacyFragment page;

    public OnboardingScrollListener(OnboardingBinding binding, OnboardingPrivacyFragment page) {
        this.binding = binding;
        this.page = page;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        KProperty<Object>[] delegates = OnboardingPrivacyFragment.bindingDelegates;
        OnboardingBinding binding = this.binding;
        // Bottom of the content in viewport terms, after subtracting the scroll offset.
        int visibleBottom = binding.content.getBottom() - scrollY;
        View divider = binding.divider;
        boolean dividerVisible = visibleBottom > divider.getTop();
        int overlap = visibleBottom - divider.getTop();
        if (overlap < 0) {
            overlap = 0;
        }
        OnboardingPrivacyFragment page = this.page;
        int maxOverlap = ((Number) ((LazyValue) page.lazyDelegate).getValue()).intValue();
        // Alpha is min(overlap, max) / max, so within 0..1; for example max 100 with overlap 40
        // gives 0.4, and overlap 250 gives 1.0.
        float alpha = (float) (overlap > maxOverlap ? maxOverlap : overlap) / ((Number) ((LazyValue) page.lazyDelegate).getValue()).intValue();
        binding.appBar.background.setAlpha(alpha);
        // The divider counts as visible once the content bottom passes below its top.
        page.setOnboardingVisibility(dividerVisible, false);
    }
}
