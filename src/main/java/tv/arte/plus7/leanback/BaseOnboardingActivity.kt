package tv.arte.plus7.leanback

import onboardingscreen.OnboardingFragmentTv
import tv.arte.plus7.core.ui.onboarding.OnboardingPage

/**
 * Base of the TV activities that may show the onboarding over their content before it.
 */
abstract class BaseOnboardingActivity : ArteTvActivity(), OnboardingFragmentTv.Listener {

    /**
     * Whether the onboarding shown by this activity was completed.
     */
    var onboardingCompleted = false

    /**
     * Shows the onboarding from [page], or from its first page when it is null.
     */
    fun showOnboarding(page: OnboardingPage?) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, OnboardingFragmentTv.newInstance(page), ONBOARDING_TAG)
            .commit()
    }

    /**
     * Removes the finished onboarding, then lets the activity go on.
     */
    override fun onOnboardingFinished() {
        supportFragmentManager.findFragmentByTag(ONBOARDING_TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        onOnboardingCompleted()
    }

    /**
     * Called once the onboarding was completed.
     */
    open fun onOnboardingCompleted() {
        onboardingCompleted = true
    }

    companion object {
        const val ONBOARDING_TAG = "TV_ONBOARDING_FRAGMENT_TAG"
    }
}
