package tv.arte.plus7.core.ui.onboarding

/**
 * The current code names the onboarding pages here; they stand in the older package.
 */
typealias OnboardingPage = tv.arte.plus7.presentation.onboarding.OnboardingPage
