/*
 * Shows the onboarding flow as a bottom-sheet dialog whose pager holds one page fragment per
 * onboarding page, either the standard list or a single page taken from the arguments. onCreate
 * reads the type and page, onCreateView binds the layout, and onViewCreated builds the adapter,
 * which needs that binding to size the progress bar. Swiping is disabled, so pages move only when
 * a child page calls goToNextPage. The callbacks completeOnboarding, onTrackingConsentChanged and
 * onNotificationPermissionResult write the results into preferences, and the first two then close
 * the sheet.
 */
package app.onboarding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.WindowMetricsCalculator

import com.newrelic.agent.android.NewRelic

import java.io.Serializable
import javax.inject.Inject

import app.lambda.OnboardingCallback
import androidx.core.content.ContextCompat
import logging.AppLogger
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.tempshared.NewRelicInitializer
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentOnboardingBinding
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.onboarding.OnboardingType
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingPageFragment
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivity

class OnboardingFragment : BaseBottomSheetDialog(), OnboardingPageFragment.Listener {

    @Inject lateinit var preferenceFactory: PreferenceFactory
    @Inject lateinit var newRelicHelper: NewRelicInitializer

    /**
     * Held through autoCleared and assigned in onCreateView, so it is only readable between view
     * creation and view teardown.
     */
    private var binding by autoCleared<FragmentOnboardingBinding>()

    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions are zero-based while progress counts pages, so the first page shows 1 and
            // the last page reaches the max that the adapter sets to the page count.
            binding.onboardingProgress.progress = position + 1
        }
    }

    lateinit var onboardingType: OnboardingType

    var onboardingPage: OnboardingPage? = null

    /**
     * Created in onViewCreated and nulled in onDestroy, so goToNextPage returns early when it is
     * missing.
     */
    var adapter: OnboardingPagerAdapter? = null

    override fun onNotificationPermissionResult(granted: Boolean) {
        preferenceFactory.privacyPreferences.preferences.putBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", granted)
    }

    override fun getTheme(): Int {
        return R.style.Theme_Plus7_BottomSheet_Onboarding
    }

    // Called from a child page to go to next page or dismiss if last page is reached
    override fun goToNextPage() {
        // Example with three pages: from item 1 the pager jumps to item 2 without animation, and
        // from item 2 the next index 3 is not below 3, so the sheet is dismissed.
        val pageCount = adapter?.pages?.size ?: return
        val nextItem = binding.onboardingPager.currentItem + 1
        if (nextItem < pageCount) {
            this.binding.onboardingPager.setCurrentItem(nextItem, false)
        } else {
            dismiss()
        }
    }

    override fun completeOnboarding() {
        with(preferenceFactory.profilePreferences) {
            // Marks onboarding as done and stores the app version it was completed with.
            preferences.putBoolean("on_boarding.ON_BOARDING", true)
            preferences.putString("on_boarding.ON_BOARDING_VERSION", buildConfigValues.getAppVersion())
            // The privacy screen opens only when the host is an ArteActivity with a navigator.
            // Otherwise the sheet simply closes.
            if (activity is ArteActivity) {
                (activity as ArteActivity).navigator?.startActivity(PrivacyActivity::class.java)
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // A missing or unreadable type falls back to the standard flow. The page stays null
            // unless it is present and readable.
            onboardingType = tryGetSerializable<OnboardingType>("EXTRA_ONBOARDING_FRAGMENT_TYPE") ?: OnboardingType.ON_BOARDING_STANDARD
            onboardingPage = tryGetSerializable<OnboardingPage>("EXTRA_ONBOARDING_FRAGMENT_PAGE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_onboarding_sheet, container, false)
        val viewBinding = FragmentOnboardingBinding.bind(view)

        // The flag and the navigation-bar colour are set on the host activity's window, not on the
        // dialog's own window.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.onboarding_navigationbar_background)

        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.adapter = null
    }

    override fun onStart() {
        super.onStart()

        // Registered in onStart and removed in onStop, so the callback is attached once for each
        // visible period.
        this.binding.onboardingPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onStop() {
        this.binding.onboardingPager.unregisterOnPageChangeCallback(pageChangeListener)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = OnboardingPagerAdapter(this)
        // Local copy of the delegated property, read once and used by the blocks below.
        val binding = binding

        if (requireActivity().isInMultiWindowMode) {
            // in multi-window mode the card gets a 1:1 ratio in a window taller than wide, 2:1 otherwise
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this.requireActivity())
            val bounds = metrics.bounds
            // Example: a 1080 x 1920 window is taller than wide, so the card gets 1:1. A 1920 x
            // 1080 window gets 2:1.
            val dimensionRatio = if (bounds.height() > bounds.width()) "1:1" else "2:1"

            with(binding.onboardingContainer) {
                ConstraintSet().run {
                    // Copies the current constraints, changes only the card's ratio and writes
                    // them back, so the other constraints stay as laid out.
                    this.clone(this@with)
                    this.setDimensionRatio(binding.onboardingCard.id, dimensionRatio)
                    this.applyTo(this@with)
                }
            }
        }

        binding.onboardingPager.apply {
            // Swiping is off and the padding is cleared, so the pager shows one full page at a
            // time and goToNextPage is the only way forward.
            isUserInputEnabled = false
            setPadding(0,0,0,0)
            adapter = this@OnboardingFragment.adapter
        }

        this.registerDestroyCallback(OnboardingCallback(this, 3))
    }

    /**
     * Builds its page list once at construction. Because it reads the binding, it must be created
     * only after onCreateView has run.
     */
    inner class OnboardingPagerAdapter(fragment: OnboardingFragment): FragmentStateAdapter(fragment) {
        val pages = ArrayList<OnboardingPage>()

        init {
            when (onboardingType) {
                OnboardingType.ON_BOARDING_STANDARD -> pages.addAll(StandardNavigator.onboardingPages)
                OnboardingType.ON_BOARDING_SINGLE -> onboardingPage?.let { pages.add(it) }
            }

            // Only a single-page sheet can be cancelled by the user. The standard multi-page flow
            // can't be dismissed by back or outside taps.
            this@OnboardingFragment.isCancelable = pages.count() == 1

            binding.onboardingProgress.max = pages.count()

            if (pages.count() == 1) {
                // With one page a progress bar adds nothing, so it is hidden.
                binding.onboardingProgress.gone()
            }
        }

        /**
         * Each position gets a new page fragment for the page at that index. FragmentStateAdapter
         * manages its lifecycle.
         */
        override fun createFragment(position: Int): Fragment = OnboardingPageFragment.newInstance(pages[position])

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)

            // Clears padding on the pager's inner RecyclerView, and onBindViewHolder does the same
            // for each page container, so pages fill the pager edge to edge.
            recyclerView.setPadding(0, 0, 0, 0)
        }

        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            holder.itemView.let { view ->
                if(view is ViewGroup) {
                    view.setPadding(0, 0, 0, 0)
                }
            }

            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onTrackingConsentChanged(allowed: Boolean) {
        with(preferenceFactory.privacyPreferences) {
            // One consent value drives tracking, batch tracking and debugging at once.
            preferences.putBoolean("tracking.TRACKING_ALLOWED", allowed)
            preferences.putBoolean("tracking.BATCH_TRACKING_ALLOWED", allowed)
            preferences.putBoolean("privacy.DEBUGGING_ALLOWED", allowed)

            if (allowed) {
                // Consent starts the New Relic agent with the user's language parameter. Refusal
                // shuts it down only if it is already running.
                newRelicHelper.start(preferenceFactory.languagePreferences.getLanguage().requestParam, isDebuggingAllowed)
            } else {
                if (NewRelic.isStarted()) {
                    AppLogger.logMessage("Shutting down newRelic - wont be able to restart until app is restarted")
                    NewRelic.shutdown()
                }
            }
        }
        // Answering the consent question also counts as finishing onboarding. Unlike
        // completeOnboarding, it does not open the privacy screen.
        with(preferenceFactory.profilePreferences) {
            preferences.putBoolean("on_boarding.ON_BOARDING", true)
            preferences.putString("on_boarding.ON_BOARDING_VERSION", buildConfigValues.getAppVersion())
        }
        dismiss()
    }

    companion object {
        /**
         * On API 33 and later, the typed getSerializable overload is used. Older versions use the
         * untyped call with a cast to T. Any exception, including a failed cast, is logged with
         * the key and turns into null.
         */
        inline fun <reified T: Serializable> Bundle.tryGetSerializable(key: String): T? {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(key, T::class.java)
                } else {
                    getSerializable(key) as T?
                }
            } catch (e: Exception) {
                AppLogger.logException(e, "Bundle.serializable failed to retrieve data for key <$key>")
                null
            }
        }
    }
}
