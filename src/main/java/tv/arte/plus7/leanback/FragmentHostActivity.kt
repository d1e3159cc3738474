/*
 * Hosts one fragment whose kind is chosen by an intent extra, showing onboarding first when the
 * intent asks for it. On first creation, onCreate either starts onboarding or at once adds the
 * requested fragment. Once onboarding is done, onOnboardingCompleted adds that fragment instead.
 * The requested fragment gets the whole extras bundle as its arguments. attachBaseContext sends
 * every configuration override through ConfigurationOverrides.adjust before any resources load.
 */
package tv.arte.plus7.leanback

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.app.ActivityCompat
import appconfig.ConfigurationOverrides
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.compose.detail.collection.CollectionDetailFragmentTv
import tv.arte.plus7.compose.detail.live.LiveFragmentTv
import tv.arte.plus7.compose.detail.program.ProgramDetailFragmentTv
import timber.log.Timber
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.leanback.presentation.grid.GridFragmentTv
import tv.arte.plus7.leanback.presentation.grid.ModernGridFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.leanback.presentation.myarte.login.LoginFragmentTv

@AndroidEntryPoint
class FragmentHostActivity : BaseOnboardingActivity(), navigation.TeaserNavigator.Provider {

    /**
     * Built on the first navigator() call and then reused for the rest of this activity instance's
     * life.
     */
    private val navigatorTv by lazy { tv.arte.plus7.leanback.presentation.navigation.NavigatorTv(this) }

    /** The navigator of the screens this activity shows. */
    override fun navigator() = navigatorTv

    /**
     * Sets the inherited completion flag, then adds the fragment that onCreate held back while
     * onboarding was showing.
     */
    override fun onOnboardingCompleted() {
        onboardingCompleted = true
        showRequestedFragment()
    }

    /**
     * With no extras it does nothing and the container stays empty; if the type extra is missing
     * or unreadable, the activity finishes instead.
     */
    fun showRequestedFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val extras = intent.extras
        if (extras != null) {

            // API 33+ uses the typed lookup, and older versions cast the result. Any exception,
            // such as a value of another type, is logged and counts as a missing type.
            val fragmentType = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType::class.java)
                } else {
                    extras.getSerializable("FRAGMENT_REQUESTED_EXTRA") as RequestableFragmentType?
                }
            } catch (e: Exception) {
                Timber.w(e, "Bundle.serializable failed to retrieve data for key <FRAGMENT_REQUESTED_EXTRA>")
                null
            }
            if (fragmentType != null) {
                val fragment: Fragment
                // Any enum value not listed here throws a RuntimeException, which is not caught
                // here.
                when (fragmentType) {
                    RequestableFragmentType.HOME_FRAGMENT -> {
                        fragment = HomeFragmentTv()
                    }

                    RequestableFragmentType.DETAIL_FRAGMENT -> {
                        // The activity's enter transition stays held until
                        // startPostponedEnterTransition is called for this activity.
                        ActivityCompat.postponeEnterTransition(this)
                        fragment = ProgramDetailFragmentTv()
                    }

                    RequestableFragmentType.COLLECTION_FRAGMENT -> {
                        ActivityCompat.postponeEnterTransition(this)
                        fragment = CollectionDetailFragmentTv()
                    }

                    RequestableFragmentType.LIVE_FRAGMENT -> {
                        ActivityCompat.postponeEnterTransition(this)
                        fragment = LiveFragmentTv()
                    }

                    RequestableFragmentType.GRID_FRAGMENT -> fragment = GridFragmentTv()
                    // Grid and subcategory requests build the same fragment class, so the two
                    // differ only through the arguments bundle.
                    RequestableFragmentType.SUBCATEGORY_FRAGMENT -> fragment = GridFragmentTv()
                    RequestableFragmentType.MODERN_GRID_FRAGMENT -> fragment =
                        ModernGridFragmentTv()

                    RequestableFragmentType.LOGIN_FRAGMENT -> fragment = LoginFragmentTv()

                    else -> throw RuntimeException(
                        String.format(
                            "The FragmentHostActivity does not support this type: '%s'",
                            fragmentType
                        )
                    )
                }
                // The bundle passed on still holds FRAGMENT_REQUESTED_EXTRA along with every other
                // extra.
                fragment.arguments = extras
                // add() is safe here only because onCreate calls this just when there is no saved
                // state; after recreation the fragment manager restores the fragment already
                // added.
                ft.add(R.id.nav_host_fragment, fragment)
                // commit() is asynchronous, so the fragment is attached on a later pass of the
                // main thread, not during this call.
                ft.commit()
            } else {
                finish()
            }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Every override goes through ConfigurationOverrides.adjust, including the empty one that
        // attachBaseContext applies.
        super.applyOverrideConfiguration(ConfigurationOverrides.adjust(this, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // applyOverrideConfiguration throws IllegalStateException once resources are in use, so it
        // runs here, before setContentView touches them.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        // A recreated activity skips this: the fragment manager restores its fragments, and
        // onboarding is not shown again.
        if (savedInstanceState == null) {

            // Order of choice: the onboarding flag shows onboarding with no page, else a readable
            // page extra opens onboarding at that page, else the requested fragment is shown
            // directly.
            if (intent.getBooleanExtra("EXTRA_DEEPLINK_ONBOARDING", false)) {
                showOnboarding(null)
            } else {
                val onboardingPage = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", OnboardingPage::class.java)
                    } else {
                        intent.getSerializableExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE") as OnboardingPage?
                    }
                } catch (e: Exception) {
                    Timber.w(
                        e,
                        "Intent.serializable failed to retrieve data for key <EXTRA_DEEPLINK_ONBOARDING_PAGE>"
                    )
                    null
                }
                if (onboardingPage != null) {
                    showOnboarding(onboardingPage)
                } else {
                    showRequestedFragment()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Runs only when the activity is finishing, so just closing it uses the platform fade
            // animations.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
