/*
 * Shows a TV guide that pages through broadcast days in a ViewPager with a tab strip and loads
 * each day's teasers through TvGuideViewModel. When the view is created, the fragment builds a
 * TvGuideCalendarAdapter around the current broadcast day and opens either the restored page or
 * the adapter's initial page. It then observes the view model's guide state and applies a state
 * only when its date matches the page on screen. The selected page index is kept across recreation
 * in the saved-state bundle, with -1 meaning no page has been chosen yet. The stage view above the
 * list is hidden on network errors, on visibility changes and in landscape multi-window mode.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import androidx.window.layout.WindowMetricsCalculator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.Pair
import loading.LoadOrigin
import logging.Logger
import tracking.TabEvent
import tv.arte.plus7.api.emac.EmacZoneModel
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.api.util.date.ArteDateHelper
import tv.arte.plus7.mobile.databinding.FragmentTvguideBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.base.BaseFragment
import tv.arte.plus7.mobile.presentation.navigation.NavigationHelper
import tv.arte.plus7.mobile.presentation.tvguide.list.GuidesListLayout
import tv.arte.plus7.presentation.actionbar.navigation.TabBarNavigation
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import tv.arte.plus7.service.api.ErrorResponse
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.core.model.teaser.TeaserElementType

@AndroidEntryPoint
class TvGuideFragment : BaseFragment(), NavigationHelper, TvGuideCalendarAdapter.Listener {
    @Inject
    lateinit var serverTimeProvider: ServerTimeProvider

    private var calendarAdapter by autoCleared<TvGuideCalendarAdapter>()
    private var binding by autoCleared<FragmentTvguideBinding>()
    /**
     * Holds the last selected page index, or -1 before any selection. It is restored in onCreate
     * and saved in onSaveInstanceState under the same key.
     */
    private var selectedPageIndex = -1

    /**
     * Becomes false after the first onResume, so stats are tracked again only when the screen is
     * resumed later, not when it is first shown.
     */
    private var isFirstResume = true

    override fun getScreenName() = viewModel.getScreenName()

    private val viewModel: TvGuideViewModel by viewModels()
    /**
     * Passed to the calendar adapter. It reloads through the data loader with the current language
     * and this tab's id.
     */
    private val refreshAction = Runnable {
        reloadContent()
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            Logger.debug("onPageSelected: $position")
            val date = ArteDateHelper.ARTE_API_QUERY_FORMAT
                    .print(calendarAdapter.dates[position].toMilliseconds())
            viewModel.selectedDate = date
            viewModel.trackStats(date)
            // While the index is still -1, a selection only records the date and tracks stats.
            // Every later selection also asks the view model to load that day.
            if (selectedPageIndex != -1) {
                viewModel.loadForDate(date)
            }
            selectedPageIndex = position
        }
    }

    override fun getLanguage(): RequestParamValues.Lang {
        return session.preferences.language
    }

    override fun isPlayerEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        if (savedInstanceState != null) {
            // Falls back to -1 when the key is absent, so onViewCreated then opens the adapter's
            // initial index.
            selectedPageIndex = savedInstanceState.getInt("TVGUIDE_DATE", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val lBinding = FragmentTvguideBinding.inflate(inflater, container, false)
        // Takes the toolbar from the phone layout or from the tablet app bar, whichever exists. If
        // neither has one, no toolbar is set.
        val toolbar: Toolbar? = lBinding.toolbar?.toolbar ?: lBinding.appbarTablet?.toolbar?.toolbar
        if (toolbar != null) {
            setToolbar(toolbar, getString(getTabBarNavigation().titleRes), false)
        }
        binding = lBinding
        return lBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            viewModel.trackStats(viewModel.selectedDate)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("TVGUIDE_DATE", selectedPageIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Hides the stage only when an activity exists, is in multi-window mode and its window is
     * wider than tall. For example, 1200x600 bounds give height < width, so the stage is hidden.
     * In every other case the stage is shown.
     */
    override fun onMultiWindowModeUpdated(isInMulitWindowMode: Boolean) {
        super.onMultiWindowModeUpdated(isInMulitWindowMode)
        val activity = activity
        if (activity != null && activity.isInMultiWindowMode) {
            val windowDimens = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds

            if (windowDimens.height() < windowDimens.width()) {
                // The activity is a landscape orientation in multi-window mode
                binding.guideStage.hide()
                return
            }
        }
        binding.guideStage.show()
    }

    override fun onNetworkError(errorResponse: ErrorResponse?, debugNetworkErrorString: String) {
        super.onNetworkError(errorResponse, debugNetworkErrorString)
        binding.guideStage.hide()
    }

    override val toolbarActionType: ToolbarActionType
        get() = ToolbarActionType.SECOND_LEVEL

    override fun onVisibilityChanged(textVisible: Boolean) {
        super.onVisibilityChanged(textVisible)
        binding.guideStage.hide()
    }

    override fun reloadContent() {
        // Also run by refreshAction from the calendar adapter.
        dataLoader.load(session.preferences.language.requestParam, LoadOrigin.Tab(getTabId()))
    }

    override fun getTabBarNavigation(): TabBarNavigation {
        return TabBarNavigation.TV
    }

    override fun onItemAction(event: TabEvent?) {
        viewModel.serverSideTracking.track(viewModel.stats, event)
    }

    /**
     * Open context Menu of an Teaser
     */
    override fun openMenu(teaser: Teaser?, menuIcon: View) {
        showMenu(menuIcon, teaser)
    }

    override fun onTeaserClicked(teaser: Teaser?, sharedElement: Pair<View, Teaser>?) {
        navigator?.openTeaser(teaser, sharedElement)
    }

    override fun openZone(zone: EmacZoneModel?) {}

    override fun scrollToInitialDate() {
        // Jumps the pager back to the adapter's initial index, which is the page for the current
        // broadcast day.
        binding.lceTvGuideLayout.guideCalendarViewPager.currentItem = calendarAdapter.initialIndex
    }

    override fun setSwipeRefreshing(refreshing: Boolean) {
        // Swipe-to-refresh state is not handled here; it is forwarded to the view model.
        viewModel.onRefresh(refreshing)
    }

    override fun showDate(date: String?) {
        viewModel.loadForDate(date)
    }

    override fun getTabId(): Int {
        return getTabBarNavigation().tabId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so the field is already set when the base
        // implementation runs.
        swipeRefresh = binding.swipeRefreshLayout
        super.onViewCreated(view, savedInstanceState)
        binding.guideStage.setNavigationHelper(this)

        requireContext().let { context ->
            val language = session.preferences.language
            // Before a new broadcast day has started, the previous day is still the current one
            val currentDate = serverTimeProvider.currentServerTime()
                .let {
                    // Before the server reports a new broadcast day, the previous day is used. For
                    // example, a server time on the 10th with isNewBroadcastDay false gives a
                    // current date of the 9th.
                    if (!it.isNewBroadcastDay) ArteDate.from(it.toDate().minusDays(1).millis) else it
                }

            // This fragment fills three of the adapter's parameters besides the context.
            // refreshAction lets the adapter trigger a full reload.
            calendarAdapter = TvGuideCalendarAdapter(
                    context,
                    this,
                    language,
                    currentDate,
                    this,
                    this,
                    refreshAction
            )

            binding.lceTvGuideLayout.run {
                guideCalendarViewPager.adapter = calendarAdapter
                val boundPager = guideCalendarViewPager
                guideCalendarTabStrip.setViewPager(boundPager)
                // The listener is registered before setCurrentItem, so a move to a different page
                // here is reported through onPageSelected. That still happens while
                // selectedPageIndex is -1 on first creation, so no load is requested then.
                boundPager.addOnPageChangeListener(pageChangeListener)
                boundPager.setCurrentItem(
                        if (selectedPageIndex == -1) {
                            // With no restored index, the pager starts on the page the adapter
                            // marks as initial.
                            calendarAdapter.initialIndex
                        } else {
                            selectedPageIndex
                        }
                )
                boundPager.show()
            }
        }

        // Each teaser-list event goes to the base fragment's handleEvent.
        viewModel.listTeasersByDate.observe(viewLifecycleOwner) { event -> handleEvent(event) }
        viewModel.guideState.observe(viewLifecycleOwner) { uiState ->
            val adapter = calendarAdapter
            // The current page's date is formatted the same way as in onPageSelected, so the two
            // strings compare directly with the state's date.
            val currentIndex = binding.lceTvGuideLayout.guideCalendarViewPager.currentItem

            // Only apply states that belong to the page currently shown
            if (currentIndex == -1
                    || ArteDateHelper.ARTE_API_QUERY_FORMAT
                            .print(adapter.dates[currentIndex].toMilliseconds()) != uiState.date
            ) {
                // A state for a day the user has already paged away from is dropped. This keeps a
                // slow response from overwriting the visible day.
                return@observe
            }

            // The stage items come from the matching state even while the stage view is hidden.
            binding.guideStage.stageItems = uiState.stage

            val zoneAdapter = calendarAdapter
            // Each page view is tagged with its formatted date. If no view has that tag yet,
            // findViewWithTag returns null and the zone is skipped.
            binding.lceTvGuideLayout.guideCalendarViewPager
                    .findViewWithTag<GuidesListLayout>(uiState.date)
                    ?.showZone(
                            uiState.zone,
                            uiState.scrollPosition,
                            TeaserElementType.TV_GUIDE,
                            zoneAdapter.navigationHelper,
                            zoneAdapter.teaserListener,
                            zoneAdapter.pageCallback
                    )
        }
    }
}
