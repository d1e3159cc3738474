package app.lambda

import androidx.viewpager2.widget.ViewPager2
import app.onboarding.OnboardingFragment
import tv.arte.plus7.mobile.R

/**
 * Destroy-time cleanup handed to a screen's view lifecycle. Kind 3 detaches the onboarding
 * sheet's page adapter from its pager, so the pages go with the sheet's view.
 */
class OnboardingCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as OnboardingFragment).view?.findViewById<ViewPager2>(R.id.onboarding_sheet_pager)?.adapter = null
        }
    }
}
