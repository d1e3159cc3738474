/*
 * Starts entrance animations on the live-stream description and legend views when the attached
 * animator begins; the other callbacks do nothing.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.animation.Animator
import tv.arte.plus7.mobile.databinding.FragmentOnboardingOfflineBinding

internal class OfflineAnimationListener(
    private val binding: FragmentOnboardingOfflineBinding,
    private val fragment: OnboardingOfflineFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        with(binding) {
            // Both views get identical arguments, so they animate in step, and each call builds a
            // new animation for its own view.
            descriptionLiveStream.startAnimation(
                FragmentHost.createShowAnimation(fragment, descriptionLiveStream, 1350L, 90L)
            )
            descriptionLegend.startAnimation(
                FragmentHost.createShowAnimation(fragment, descriptionLegend, 1350L, 90L)
            )
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
