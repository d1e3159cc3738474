/*
 * Shows a member landing screen that switches between a login view and two embedded list
 * fragments, based on the user status the view model publishes. It also lays out the row of
 * sub-screen buttons, horizontally on landscape tablets and vertically otherwise. Dependencies are
 * taken from the activity's component in onCreate, and the view and toolbar are built in
 * onCreateView. onViewCreated wires the click listeners, an in-app review request, the status
 * observer and tracking. onResume picks the download icon and reloads; the child lists call back
 * through onZoneRefreshRequested.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.play.core.review.ReviewManagerFactory
import di.MobileComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.arte.plus7.R
import tv.arte.plus7.ReviewHelper
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.mobile.databinding.FragmentMyarteBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.arteclub.home.fragments.MyArteFavouritesViewModel2
import tv.arte.plus7.mobile.presentation.arteclub.home.fragments.MyArteListFavouritesFragment
import tv.arte.plus7.mobile.presentation.arteclub.home.fragments.MyArteListFragment
import tv.arte.plus7.mobile.presentation.arteclub.home.fragments.MyArteListLastViewedFragment
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.ArteFragment
import tv.arte.plus7.persistence.preferences.DownloadPreferences
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.doOnViewDestroyed
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.presentation.views.ViewUtils
import tv.arte.plus7.serversidetracking.delegates.bindEmacTracking
import tv.arte.plus7.util.Failure
import tv.arte.plus7.util.StatusValue

class MyArteFragment : ArteFragment(), MyArteListFragment.ZoneCallback {

    override val toolbarActionType = ToolbarActionType.MYARTE_LANDING_LEVEL
    override val subtitle: String? = null

    /**
     * Set in onCreateView and read by every later view step, including the user status observer,
     * so it must not be touched before the view exists.
     */
    private var binding: FragmentMyarteBinding by autoCleared()

    private val viewModel: MyArteViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to this fragment; it serves both for tracking binding and as the owner passed to the
     * favourites refresher.
     */
    private val sharedTrackingViewModel: MyArteFavouritesViewModel2 by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast needs the host to be an ArteActivity whose component is a MobileComponent, or a
        // ClassCastException is thrown. The three fields are set before super.onCreate so they
        // exist before the base class runs and before either lazily created view model first reads
        // viewModelFactory.
        val appComponent = (requireActivity() as ArteActivity).component() as MobileComponent
        preferenceFactory = appComponent.arteSharedInjector.exposePreferenceFactory()
        analytics = appComponent.arteSharedInjector.exposeAnalytics()
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with attachToRoot false, because the fragment system attaches the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_myarte, container, false)
        binding = FragmentMyarteBinding.bind(rootView)
        val toolbar = binding.appbar.toolbarLayout.toolbar
        toolbar.title = getString(R.string.club__tab_title)

        val act = requireActivity()
        // Only an AppCompatActivity can take the toolbar as its action bar; any other host keeps
        // just the title set above.
        if (act is AppCompatActivity) {
            act.setSupportActionBar(toolbar)
            act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Preferences come from the view model's factory here, not from the fragment's own
        // preferenceFactory field.
        val preferenceFactory = viewModel.preferenceFactory
        // The value compared below is the language's display name, not its code, so the stored set
        // must hold names in that same form.
        val language = preferenceFactory.languageSettings().current().locale.displayLanguage
        val downloadPreferences: DownloadPreferences = preferenceFactory.downloadPreferences()

        // A missing set gives null, and "== true" turns that into false, so the plain icon is
        // shown.
        val downloadBadgeDrawable = if (downloadPreferences.preferenceStore.getStringSet("download.KEY_SHOW_MY_ARTE_BADGE")?.contains(language) == true) {
            R.drawable.ic_my_offline_videos_badge
        } else {
            R.drawable.ic_my_offline_videos
        }
        // Recomputed on every resume, so a badge change made on another screen shows on return;
        // the chevron always sits at the end.
        binding.myarteDownloadButtonText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), downloadBadgeDrawable), null,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_grey_medium), null)
        viewModel.load(false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen is tracked again.
        trackScreen("Home", 5, "MyArte", "Home_My_Arte", Analytics.PageType.Home.trackingString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myarteLoginButton.setOnClickListener(LoginClickListener(this))
        binding.myarteDownloadsButton.setOnClickListener(DownloadsClickListener(this))
        binding.settingsButton.setOnClickListener(SettingsClickListener(this))

        val ctx = context
        if (ctx != null) {
            // A review is requested only when the helper allows it; the toast appears only in its
            // debug mode.
            if (ReviewHelper.isReviewAllowed(ctx)) {
                if (ReviewHelper.DEBUG) {
                    Toast.makeText(ctx, "All conditions met - App review can be requested.", Toast.LENGTH_LONG).show()
                }

                val reviewManager = ReviewManagerFactory.create(ctx.applicationContext ?: ctx)

                // The request is asynchronous. The flow is launched only if the task succeeds and
                // the context is an Activity; otherwise nothing is shown.
                reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        (ctx as? Activity)?.let { reviewManager.launchReviewFlow(it, reviewInfo) }
                    }
                }
            }
        }

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and starts
        // again with a new view.
        viewModel.userStatus.observe(viewLifecycleOwner) { resource ->
            when {
                // Only a StatusValue carrying a UserStatus changes the screen; any other
                // UserStatus value falls to Unit.
                resource is StatusValue && resource.value is UserStatus -> {
                    when (resource.value) {
                        UserStatus.SIGNED_IN -> {
                            setLoading(false)
                            requireActivity().invalidateOptionsMenu()
                            ViewUtils.show(binding.myarteFragmentContainer)
                            ViewUtils.hide(binding.myarteLoginView)

                            with(childFragmentManager.beginTransaction()) {

                                // The tag checks keep a re-emitted SIGNED_IN, or child fragments
                                // restored after recreation, from adding a second copy of a list.
                                // The commit still runs when nothing was added.
                                if (childFragmentManager.findFragmentByTag(MyArteListFragment.LAST_VIEWED_TAG) == null) {
                                    add(R.id.myarte_lastviewed_slider, MyArteListLastViewedFragment(), MyArteListFragment.LAST_VIEWED_TAG)
                                }
                                if (childFragmentManager.findFragmentByTag(MyArteListFragment.FAVOURITES_TAG) == null) {
                                    add(R.id.myarte_favourite_slider, MyArteListFavouritesFragment(), MyArteListFragment.FAVOURITES_TAG)
                                }
                                commit()
                            }
                        }
                        // The list fragments stay added while hidden, so signing back in reuses
                        // them.
                        UserStatus.SIGNED_OUT -> {
                            setLoading(false)
                            requireActivity().invalidateOptionsMenu()
                            ViewUtils.show(binding.myarteLoginView)
                            ViewUtils.hide(binding.myarteFragmentContainer)
                        }
                        else -> Unit
                    }
                }

                // A failure only ends the loading state and leaves the visible views as they were.
                resource is Failure -> {
                    setLoading(false)
                }

                else -> Unit
            }

            // The button layout runs after every emission, including failures and ignored values.
            if (isTablet() && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                val horizontalLayout = binding.myarteSubscreensButtonsContainer
                horizontalLayout.apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = resources.getDimensionPixelOffset(R.dimen.arte_padding_large)
                        layoutParams = this
                    }
                }

                // 96dp of horizontal margin and padding are left out of the available width
                val horizontalLayoutMarginAndPadding = 96 * resources.displayMetrics.density
                val widthMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width()
                val widthWithoutMarginAndPadding = widthMetrics - horizontalLayoutMarginAndPadding
                // Hidden children are counted too. Example: a 2000 px window at density 2 reserves
                // 192 px, leaving 1808 px, which 4 children split into 452 px each.
                val singleSubButtonWidth = (widthWithoutMarginAndPadding / horizontalLayout.childCount).toInt()

                // Counts visible children from 1: the first gets an end margin, middle ones get
                // both, and the last gets a start margin. With 3 visible that gives end, both,
                // start. With one visible, case 1 matches first and only marginEnd is set.
                var visibleCounterPointer = 1
                val visibleChildCount = horizontalLayout.children.count { it.visibility == View.VISIBLE }
                for (i in 0 until horizontalLayout.childCount) {
                    with(horizontalLayout.getChildAt(i)) {
                        (layoutParams as LinearLayout.LayoutParams).apply {
                            width = singleSubButtonWidth

                            if (visibility == View.VISIBLE) {
                                val margin = resources.getDimensionPixelOffset(R.dimen.arte_padding_medium)
                                when (visibleCounterPointer) {
                                    1 -> marginEnd = margin
                                    in 2 until visibleChildCount -> {
                                        marginStart = margin
                                        marginEnd = margin
                                    }
                                    visibleChildCount -> marginStart = margin
                                }
                                visibleCounterPointer++
                            }

                            // Assigning the params back makes the child request a new layout with
                            // the new width and margins.
                            layoutParams = this
                        }
                    }
                }

            } else {
                // Otherwise the buttons stack and each one fills the container's width.
                val verticalLayout = binding.myarteSubscreensButtonsContainer
                verticalLayout.apply {
                    orientation = LinearLayout.VERTICAL
                    for (i in 0 until childCount) {
                        with(getChildAt(i)) {
                            (layoutParams as LinearLayout.LayoutParams).apply {
                                width = LinearLayout.LayoutParams.MATCH_PARENT
                                layoutParams = this
                            }
                        }
                    }
                }
            }
        }

        // Favourites are refreshed once per created view, besides the refreshes from child
        // callbacks.
        bindEmacTracking(this, sharedTrackingViewModel)
        sharedTrackingViewModel.favouritesRefresher.refresh(sharedTrackingViewModel)

        // Only the login listener is removed when the view is destroyed.
        doOnViewDestroyed { binding.myarteLoginButton.setOnClickListener(null) }
    }

    /**
     * Called by the child list fragments; it reloads the user status and the favourites together.
     */
    override fun onZoneRefreshRequested() {
        viewModel.load(false)
        sharedTrackingViewModel.favouritesRefresher.refresh(sharedTrackingViewModel)
    }

    override fun loadData(forceRefresh: Boolean) {
        // After a 10 second delay, both list zones are told they are visible
        viewLifecycleOwner.lifecycleScope.launch {
            delay(10000)
            (childFragmentManager.findFragmentByTag(MyArteListFragment.LAST_VIEWED_TAG) as? MyArteListFragment)?.onZoneVisible()
            (childFragmentManager.findFragmentByTag(MyArteListFragment.FAVOURITES_TAG) as? MyArteListFragment)?.onZoneVisible()
        }
    }
}
