/*
 * Runs once, after the first layout pass, and calls updateVisibility unless the third button's
 * bottom is still out of view.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.view.View
import android.view.ViewTreeObserver

internal class PrivacyLayoutListener(
    private val view: View,
    private val fragment: OnboardingPrivacyFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed before the check, so an early return is never re-evaluated
        // later.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val measuredHeight = fragment.binding.layout.measuredHeight
        val thirdButtonBinding = fragment.binding.thirdButtonBinding.onboardingButton.bottom
        // Keep the initial state while the last privacy button is still below the visible area
        if (measuredHeight < thirdButtonBinding && fragment.binding.scrollView.scrollY + measuredHeight < thirdButtonBinding) {
            return
        }
        fragment.updateVisibility(
            false, true
        )
    }
}
