package app.fragment;

import app.onboarding.OnboardingFragment;

/**
 * Injects the onboarding bottom sheet; the fragment-level component implements it.
 */
public interface FragmentEntryPoint {

    void injectUcScreen(OnboardingFragment onboardingFragment);
}
