/*
 * Fades in the privacy page's title and description through the BaseOnboardingFragment helper when
 * the attached animator starts; end, cancel and repeat are ignored.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.animation.Animator
import tv.arte.plus7.mobile.databinding.FragmentOnboardingPrivacyBinding

internal class PrivacyAnimationListener(
    private val binding: FragmentOnboardingPrivacyBinding,
    private val fragment: OnboardingPrivacyFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        with(binding) {
            // Title and description get identical arguments, so the two fades run together.
            onboardingTitle.startAnimation(
                BaseOnboardingFragment.createFadeInAnimation(fragment, onboardingTitle, 900L, 450L)
            )
            onboardingDescription.startAnimation(
                BaseOnboardingFragment.createFadeInAnimation(fragment, onboardingDescription, 900L, 450L)
            )
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
