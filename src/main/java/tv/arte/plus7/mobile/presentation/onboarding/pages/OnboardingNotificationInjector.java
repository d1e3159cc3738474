/*
 * Hilt entry point that field-injects the onboarding notification page; HiltOnboardingPageFragment
 * calls it once per instance on attach.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

public interface OnboardingNotificationInjector {


    void inject(OnboardingNotificationFragment fragment);
}
