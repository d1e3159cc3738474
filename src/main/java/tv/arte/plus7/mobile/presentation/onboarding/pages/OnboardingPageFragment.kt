package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import tv.arte.plus7.core.ui.onboarding.OnboardingPage

/**
 * A page of the onboarding sheet. A page reports to the sheet that hosts it.
 */
abstract class OnboardingPageFragment : Fragment() {

    /** The sheet this page sits in, or null while the page is not attached to one. */
    val pageListener: Listener?
        get() = parentFragment as? Listener

    /** What the hosting sheet does for its pages. */
    interface Listener {
        fun goToNextPage()
        fun completeOnboarding()
        fun onNotificationPermissionResult(granted: Boolean)
        fun onTrackingConsentChanged(allowed: Boolean)
    }

    companion object {
        /** The fragment that shows [page]; the page travels in its arguments under "ONBOARDING_PAGE". */
        @JvmStatic
        fun newInstance(page: OnboardingPage): Fragment {
            val fragment = when (page) {
                OnboardingPage.WELCOME -> OnboardingWelcomeFragment()
                OnboardingPage.OFFLINE -> OnboardingOfflineFragment()
                OnboardingPage.PRIVACY -> OnboardingPrivacyFragment()
                OnboardingPage.NOTIFICATION -> OnboardingNotificationFragment()
            }
            fragment.arguments = Bundle().apply { putSerializable("ONBOARDING_PAGE", page) }
            return fragment
        }
    }
}
