/*
 * Shows onboarding pages in a ViewPager2 inside a dialog and stores the user's choices in
 * preferences. onCreate reads the onboarding type and an optional single page from the arguments,
 * onCreateView inflates the binding, and onViewCreated builds the inner pager adapter, whose page
 * list and progress bar depend on that type and binding. So these three must run in that order.
 * Pages call back through the page-listener methods to advance the pager, store tracking or
 * notification consent, or finish onboarding. Both the consent and finish paths mark onboarding
 * done with the current version before dismissing. A page-change callback, registered between
 * onStart and onStop, keeps the progress bar in step with the visible page.
 */
package tv.arte.plus7.mobile.presentation.onboarding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.WindowMetricsCalculator
import com.atinternet.tracker.Privacy
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoClearedValue
import tv.arte.plus7.core.ui.extensions.cleanupResources
import tv.arte.plus7.core.ui.extensions.hide
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.tempshared.NewRelicHelper
import tv.arte.plus7.mobile.databinding.FragmentOnboardingBinding
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.onboarding.pages.BaseOnboardingFragment
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivity

/**
 * Dialog showing the onboarding pages in a pager.
 */
class OnboardingDialogFragment : OnboardingBaseFragment(), BaseOnboardingFragment.OnboardingPageListener {

    /**
     * Argument keys read in onCreate: the type entry is read as an OnboardingType and the page
     * entry as an OnboardingPage, both through Bundle serialization.
     */
    companion object {
        const val EXTRA_ONBOARDING_FRAGMENT_PAGE = "EXTRA_ONBOARDING_FRAGMENT_PAGE"
        const val EXTRA_ONBOARDING_FRAGMENT_TYPE = "EXTRA_ONBOARDING_FRAGMENT_TYPE"
    }

    @Inject
    lateinit var preferenceFactory: PreferenceFactory
    @Inject
    lateinit var newRelicHelper: NewRelicHelper

    /**
     * Assigned in onCreate only when arguments exist, and read by the adapter's init, so it must
     * be set before onViewCreated.
     */
    private lateinit var onboardingType: OnboardingType
    /**
     * Only used by the single-page type. It stays null when the argument is absent or cannot be
     * read.
     */
    private var onboardingPage: OnboardingPage? = null
    private var pagerAdapter: OnboardingPagerAdapter? = null
    /**
     * Assigned in onCreateView and used by the adapter, the page callback and the lifecycle
     * methods, so all of them rely on the view existing.
     */
    private var binding: FragmentOnboardingBinding by autoClearedValue()

    inner class OnboardingPagerAdapter(fragment: Fragment) : m3.a_2(fragment) {
        val pages = ArrayList<OnboardingPage>()

        init {
            // first type shows all standard pages, second type only the given page
            when (onboardingType.ordinal) {
                0 -> pages.addAll(StandardNavigator.onboardingPages)
                1 -> onboardingPage?.let { pages.add(it) }
            }

            // Only a single-page dialog can be cancelled. For example, 4 standard pages give a
            // non-cancelable dialog with a 4-step bar, while 1 page hides the bar. If the
            // single-page type has no page, the list is empty and the dialog cannot be cancelled.
            isCancelable = pages.size == 1
            binding.onboardingProgress.max = pages.size
            if (pages.size == 1) {
                binding.onboardingProgress.hide()
            }
        }

        override fun getItemCount(): Int = pages.size

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)

            // Clears the pager's inner RecyclerView padding so pages reach the pager edges.
            recyclerView.setPadding(0, 0, 0, 0)
        }

        override fun onBindViewHolder(holder: m3.h, position: Int, payloads: List<Any>) {
            with(holder) {
                val viewGroup = itemView as? ViewGroup
                // Item padding is cleared before the base binding runs; views that are not
                // ViewGroups are bound unchanged.
                viewGroup?.setPadding(0, 0, 0, 0)
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Progress is 1-based: position 0 shows 1 of max, and the last position shows max.
            binding.onboardingProgress.progress = position + 1
        }
    }

    override fun onNextClicked() {
        pagerAdapter?.let {
            val count = it.getItemCount()
            val currentItem = binding.pager.currentItem
            // With 3 pages, index 0 or 1 moves one page forward without animation, and index 2
            // dismisses. Nothing happens while the adapter is null.
            if (currentItem < count - 1) {
                binding.pager.setCurrentItem(currentItem + 1, false)
            } else {
                dismiss()
            }
        }
    }

    override fun onTrackingConsentChanged(isAllowed: Boolean) {
        with(preferenceFactory) {
            // The tracking flag is written first so it is stored even if the Privacy calls below
            // fail.
            privacyPreferences().store.putBoolean("tracking.TRACKING_ALLOWED", isAllowed)

            // A NullPointerException from the Privacy calls is swallowed, so the remaining flags
            // are still written and the dialog still closes.
            try {
                if (isAllowed) {
                    Privacy.setVisitorOptIn()
                } else {
                    Privacy.setVisitorMode(Privacy.VisitorMode.NoConsent)
                }
            } catch (ex: NullPointerException) {
                // ignored
            }

            privacyPreferences().store.putBoolean("tracking.BATCH_TRACKING_ALLOWED", isAllowed)
            privacyPreferences().store.putBoolean("privacy.DEBUGGING_ALLOWED", isAllowed)

            if (isAllowed) {
                // newRelic
                val receiveNewRelicApp = privacyPreferences().isDebuggingAllowed

                val app = environmentPreferences().getEnvironment()
                newRelicHelper.start(app.getRequestParam(), receiveNewRelicApp)
            } else {
                // Opting out stops New Relic only if it is running. As the log message states, it
                // then cannot be restarted until the app restarts.
                if (NewRelic.isStarted()) {
                    U9.a_2.a.c("Shutting down newRelic - wont be able to restart until app is restarted")
                    NewRelic.shutdown()
                }
            }
            // mark onboarding as done
            val onboarding = onboardingPreferences()
            onboarding.store.putBoolean("on_boarding.ON_BOARDING", true)
            // Storing the version alongside the done flag records which onboarding version the
            // user completed.
            onboarding.store.put("on_boarding.ON_BOARDING_VERSION", onboarding.versionProvider.getVersion())

            dismiss()
        }
    }

    override fun onNotificationPermissionChanged(isAllowed: Boolean) {
        preferenceFactory.privacyPreferences().store.putBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", isAllowed)
    }

    /**
     * Onboarding is marked done before the privacy screen opens. If the host is not an
     * ArteActivity, navigation is skipped but the dialog is still dismissed.
     */
    override fun finishOnboarding() {
        val onboarding = preferenceFactory.onboardingPreferences()
        onboarding.store.putBoolean("on_boarding.ON_BOARDING", true)
        onboarding.store.put("on_boarding.ON_BOARDING_VERSION", onboarding.versionProvider.getVersion())
        (activity as? ArteActivity)?.getNavigator()?.navigateTo(
            PrivacyActivity::class.java
        ); dismiss()
    }

    override fun getTheme(): Int = 2132083018

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val type: OnboardingType? = try {
                // From API 33 the typed getSerializable is used. Older versions use the deprecated
                // call with a cast, and any failure is logged and yields null.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        EXTRA_ONBOARDING_FRAGMENT_TYPE,
                        OnboardingType::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(EXTRA_ONBOARDING_FRAGMENT_TYPE) as OnboardingType?
                }
            } catch (e: Exception) {
                U9.a_2.a.i(
                    e,
                    "Bundle.serializable failed to retrieve data for key <$EXTRA_ONBOARDING_FRAGMENT_TYPE>"
                )
                null
            }

            // A missing or unreadable type falls back to the standard flow, which shows every
            // standard page.
            onboardingType = type ?: OnboardingType.ON_BOARDING_STANDARD

            onboardingPage = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        EXTRA_ONBOARDING_FRAGMENT_PAGE,
                        OnboardingPage::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(EXTRA_ONBOARDING_FRAGMENT_PAGE) as OnboardingPage?
                }
            } catch (e: Exception) {
                U9.a_2.a.i(
                    e,
                    "Bundle.serializable failed to retrieve data for key <$EXTRA_ONBOARDING_FRAGMENT_PAGE>"
                )
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        activity?.let {
            // This flag lets the window draw the system bar background, so the navigation bar
            // color set below takes effect.
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireActivity(), 2131099754)

        // The binding is stored only after the window setup and is returned as the dialog's view.
        this.binding = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter reference is dropped here. Its detachment from the pager is handled by the
        // cleanup registered in onViewCreated.
        pagerAdapter = null
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered in onStart and removed in onStop, so it is attached once per
        // start and never outlives the visible state.
        binding.pager.registerOnPageChangeCallback(
            pageChangeListener
        )
    }

    override fun onStop() {
        binding.pager.unregisterOnPageChangeCallback(
            pageChangeListener
        )
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = OnboardingPagerAdapter(this)

        with(binding) {
            // In multi-window mode the card's ratio follows the window shape. For example,
            // 800x1200 bounds are portrait and give "1:1", while 1200x800 bounds give "2:1".
            if (requireActivity().isInMultiWindowMode) {
                val isPortrait =
                    WindowMetricsCalculator.getOrCreate()
                        .computeCurrentWindowMetrics(requireActivity()).bounds.let { it.height() > it.width() }
                val ratio = if (isPortrait) "1:1" else "2:1"
                ConstraintSet().apply {
                    clone(constraintLayout)
                    setDimensionRatio(cardView.id, ratio)
                    applyTo(constraintLayout)
                }
            }

            pager.apply {
                // Swiping is disabled, so pages change only through onNextClicked.
                setUserInputEnabled(false)
                setPadding(0, 0, 0, 0)
                setAdapter(pagerAdapter)
            }
        }

        // Registers a cleanup that detaches the adapter from the pager, so the pager no longer
        // holds the adapter after cleanup.
        cleanupResources {
            binding.pager.setAdapter(null)
        }
    }
}
