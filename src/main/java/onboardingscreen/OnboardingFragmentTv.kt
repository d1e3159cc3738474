package onboardingscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.OnboardingSupportFragment
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.leanback.AppContext

/**
 * The TV app's onboarding: the onboarding pages as leanback onboarding steps, from the requested
 * page (or the first) to the last. Finishing it marks the onboarding done and tells the host.
 */
class OnboardingFragmentTv : OnboardingSupportFragment() {

    /**
     * Implemented by the host activity.
     */
    interface Listener {
        fun onOnboardingFinished()
    }

    private val pages: List<OnboardingPage> by lazy {
        val first = arguments?.getSerializable(ARG_PAGE) as OnboardingPage?
        OnboardingPage.entries.drop(first?.ordinal ?: 0)
    }

    /** The leanback onboarding look; the host activity's theme carries none. */
    override fun onProvideTheme(): Int = tv.arte.plus7.R.style.Theme_Leanback_Onboarding

    override fun getPageCount(): Int = pages.size

    override fun getPageTitle(pageIndex: Int): CharSequence = getString(pages[pageIndex].titleId)

    override fun getPageDescription(pageIndex: Int): CharSequence = getString(pages[pageIndex].descriptionId)

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup): View? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View? = null

    override fun onCreateForegroundView(inflater: LayoutInflater, container: ViewGroup): View? = null

    override fun onFinishFragment() {
        super.onFinishFragment()
        val app = requireContext().applicationContext as AppContext
        app.preferenceFactory.trackingPreferences.preferences.putBoolean2(ONBOARDING_DONE_KEY, true)
        (activity as? Listener)?.onOnboardingFinished()
    }

    companion object {
        private const val ARG_PAGE = "ONBOARDING_PAGE"

        /** The preference that tells whether the onboarding was completed. */
        const val ONBOARDING_DONE_KEY = "on_boarding.ON_BOARDING"

        /** Starts at [page], or at the first page when it is null. */
        fun newInstance(page: OnboardingPage?): OnboardingFragmentTv = OnboardingFragmentTv().apply {
            arguments = Bundle().apply { putSerializable(ARG_PAGE, page) }
        }
    }
}
