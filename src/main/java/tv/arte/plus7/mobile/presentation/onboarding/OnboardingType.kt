/*
 * Names the two onboarding variants, standard and single, as enum constants.
 */
package tv.arte.plus7.mobile.presentation.onboarding

enum class OnboardingType {
    ON_BOARDING_STANDARD,
    ON_BOARDING_SINGLE,
}
