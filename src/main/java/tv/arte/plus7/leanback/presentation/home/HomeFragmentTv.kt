/*
 * Shows a TV browse page of teaser rows for the home page, the concert page or another page,
 * chosen by a page code read from saved state or arguments. The view model publishes row builders,
 * zones, loading state and favourites, and the fragment turns them into the rows adapter and
 * refreshes it on start and resume. Clicks on rows and teasers go to the navigator found through
 * NavigationUtils. The zone selector is a round trip: showZoneSelector writes the menu state into
 * a shared list-menu view model, and the collector in onViewCreated reads the picked zone back and
 * swaps that row. Privacy reminders and tooltips are added to the activity's fragment manager.
 */
package tv.arte.plus7.leanback.presentation.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import common.BaseScreen
import common.NavigationUtils
import dagger.hilt.android.AndroidEntryPoint
import events.ItemIndexEvent
import javax.inject.Inject
import keys.buildRowKey
import keys.id
import model.deeplink
import androidx.lifecycle.ViewModel
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import model.FocusedZones
import model.TeaserInterface
import model.zoneTitles
import pages.PageNavigationListener
import text.UiText
import text.asString
import tooltip.TooltipFragment
import tv.arte.plus7.compose.overlaydialog.longpress.OverlayDialogBase
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressComposeDialog
import tv.arte.plus7.compose.overlaydialog.standardlist.ComposeStandardListMenuFragment
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListMenu
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListMenuViewModel
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListResult
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences.Companion.NextPrivacyReminder
import tv.arte.plus7.core.ui.extensions.show
import tv.arte.plus7.core.ui.extensions.viewBinding
import tv.arte.plus7.leanback.presentation.rows.HomeRowPresenter.TeaserActionListener
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.databinding.FragmentHomeBinding
import tv.arte.plus7.leanback.presentation.alert.AlertType
import tv.arte.plus7.leanback.presentation.alert.InformationAlertFragment
import tv.arte.plus7.leanback.presentation.rows.HomeRowPresenter
import tv.arte.plus7.leanback.presentation.rows.RowBuilder
import tv.arte.plus7.leanback.presentation.rows.RowHeader
import tv.arte.plus7.leanback.presentation.rows.RowHeaderType
import tv.arte.plus7.leanback.presentation.rows.stage.StageTeaserType
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv
import userstatus.UserStatusManager
import zonerow.ZoneListRow

/**
 * HomeFragment renders the home screen.
 */
@AndroidEntryPoint
class HomeFragmentTv : BaseRowsFragmentTv(), BaseScreen, PageNavigationListener, TeaserActionListener,
    LongPressComposeDialog.LongPressListener, HomeRowPresenter.Listener, OnItemViewClickedListener {

    /**
     * Manager for logged-in state.
     */
    @Inject
    override lateinit var userStatusManager: UserStatusManager

    /**
     * Gives access to the privacy preferences read by isPrivacyReminderDue.
     */
    @Inject
    override lateinit var preferenceFactory: PreferenceFactory

    /**
     * Bound in onCreateView from the view the base class inflates, so it is usable only from then
     * on.
     */
    var binding: FragmentHomeBinding by viewBinding()

    /**
     * Replaced each time rowsLiveData emits a builder; the zone-selection collector reads its rows
     * adapter and zone list.
     */
    private var rowBuilder: RowBuilder by viewBinding()

    /**
     * showZoneSelector writes its menuState, and the collector in onViewCreated reads its
     * selectedZones.
     */
    private val standardListViewModel: StandardListMenuViewModel by viewModels()

    /**
     * Created lazily on first access, which happens after onCreate has set pageCode and
     * deeplinkDate.
     */
    private val homeViewModel by viewModels<HomeViewModelTv>(
        extrasProducer = { defaultViewModelCreationExtras }
    )

    val viewModel: HomeViewModelTv
        get() = homeViewModel

    /**
     * Implemented by the host context when it can move focus to its menu; see onAttach.
     */
    interface MenuFocusManager {
        fun requestMenuFocus()
    }

    /**
     * Set in onAttach only if the context implements MenuFocusManager, and cleared in onDetach.
     */
    private var menuFocusManager: MenuFocusManager? = null

    /**
     * Passed to the view model factory and kept across recreation through onSaveInstanceState.
     */
    private var deeplinkDate: String? = null

    /**
     * True for any page code other than home or concert; such pages skip observing favourites.
     */
    private var isOtherPage = false

    private var isConcert = false

    private var isAppStart: Boolean = false

    /**
     * Defaults to true when neither saved state nor arguments give a value.
     */
    private var onBoardingShown: Boolean = true

    private var pageCode: String = PAGE_CODE_HOME

    /** Builds the home's view model for this page (its page code and deeplink date). */
    @Inject
    lateinit var homeViewModelFactory: HomeViewModelTv.Factory

    /**
     * For HomeViewModelTv this builds the model through the assisted factory from the current
     * pageCode and deeplinkDate, so they must be set first; any other class gets null.
     */
    override fun createAssistedViewModel(modelClass: Class<*>): ViewModel? =
        if (modelClass == HomeViewModelTv::class.java) {
            homeViewModelFactory.create(pageCode, deeplinkDate, true, false)
        } else {
            null
        }

    override fun getLayoutResId() = R.layout.fragment_home

    override val rootView: View
        get() = binding.homeContent.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException when hosted by any activity other than ArteTvActivity.
        activity as ArteTvActivity
        (savedInstanceState ?: arguments)?.let {
            pageCode = it.getString(PAGE_CODE_EXTRA, PAGE_CODE_HOME)
            deeplinkDate = it.getString(DEEPLINK_DATE_EXTRA)
            isAppStart = it.getBoolean(APPSTART_TAG, false)
            onBoardingShown = it.getBoolean(ON_BOARDING_SHOWED_KEY, true)
            isConcert = (pageCode == PAGE_CODE_CONCERT)
            isOtherPage = (pageCode != PAGE_CODE_HOME) && !isConcert
        }
        // Runs after the fields are filled, so anything created during the base onCreate sees the
        // restored page code.
        super.onCreate(savedInstanceState)
    }

    /**
     * The base class inflates the layout, and the binding is attached to that same view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        return binding.root
    }

    /**
     * Writes the same keys that onCreate reads back, so a recreated fragment reopens the same
     * page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PAGE_CODE_EXTRA, pageCode)
        outState.putString(DEEPLINK_DATE_EXTRA, deeplinkDate)
        outState.putBoolean(APPSTART_TAG, isAppStart)
        outState.putBoolean(ON_BOARDING_SHOWED_KEY, onBoardingShown)
        outState.putInt("currentSelectedPosition", selectedPosition)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Refreshes on every start, so content is reloaded when the user comes back to this screen.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun getLoadingErrorContainer() = binding.loadingErrorContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes row item clicks to onItemClicked.
        onItemViewClickedListener = this

        with(viewModel) {
            viewModel.userStatus.observe(viewLifecycleOwner) { viewModel.onUserStatusChanged(it) }
            viewLifecycleOwner.lifecycleScope.launch {
                // Collects only while resumed and restarts on each resume. collectLatest cancels
                // handling still in progress when a newer selection arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Replaces the row of a zone group with the zone picked in the selector
                    standardListViewModel.selectedZones.filterNotNull().collectLatest { item ->
                        val rowIndex = item.data as? Int ?: return@collectLatest
                        // item.data holds the row index that showZoneSelector stored as selected;
                        // non-Int data ends the handling.
                        val zoneName = item.label.asString(requireContext())
                        val builder = rowBuilder
                        val rowsAdapter = builder.rowsAdapter
                        val headerName = (rowsAdapter.get(rowIndex) as? ZoneListRow)?.headerItem?.name
                            ?: return@collectLatest
                        val zones = builder.zones
                        // Finds the zone group whose title matches the row's current header name.
                        // With no match the index is -1, getOrNull gives null, and the next line
                        // returns.
                        val zoneIndex = zones?.indexOfFirst { it.title == headerName } ?: -1
                        val groupedZones = zones?.getOrNull(zoneIndex)?.groupedZones
                        val selectedZone = groupedZones?.firstOrNull { it.title == zoneName } ?: return@collectLatest
                        // The new row header shows the picked zone's name and lists every title in
                        // the group, so the selector can be opened again from this row.
                        rowsAdapter.replace(
                            rowIndex,
                            ZoneListRow(
                                RowHeader(zoneName, null, 0, 0, zoneTitles(groupedZones), rowIndex),
                                builder.createAdapter(selectedZone.content),
                                buildRowKey(zoneName, AuthenticatedContentId.FAVOURITES.id)
                            )
                        )
                        // Stores the picked zone, still carrying its group, at the group's index.
                        // Its title now equals the new header name, so a later pick on the same
                        // row finds the group again.
                        zones?.set(zoneIndex, selectedZone.copy(groupedZones = groupedZones))
                    }
                }
            }
            // Only non-null zone lists reach setFocusedZones.
            zonesLiveData.observe(viewLifecycleOwner) { zones -> zones?.let { setFocusedZones(it) } }
            rowsLiveData.observe(viewLifecycleOwner) { builder ->
                builder?.let {
                    rowBuilder = it
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Rows are built with default headers and become the adapter of this
                        // browse fragment.
                        this@HomeFragmentTv.adapter = it.buildRows(RowHeaderType.DEFAULT)
                        // isStateSaved prevents a fragment commit after state is saved, which
                        // FragmentManager rejects with IllegalStateException.
                        if (!isStateSaved && isPrivacyReminderDue()) {
                            requireActivity().supportFragmentManager.commit {
                                val accessibilityManager =
                                    context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                                val fragment = InformationAlertFragment()
                                fragment.arguments = Bundle().apply {
                                    putSerializable("ALERT_TYPE_KEY", AlertType.PRIVACY_REMINDER)
                                }
                                // With touch exploration on, the alert replaces what the container
                                // holds; otherwise it is added on top.
                                if (accessibilityManager?.isTouchExplorationEnabled == true) {
                                    replace(2131427911, fragment, "INFORMATION_ALERT_FRAGMENT_TAG")
                                } else {
                                    add(2131427911, fragment, "INFORMATION_ALERT_FRAGMENT_TAG")
                                }
                            }
                        }
                    }
                }
            }
            loadingLiveData.observe(viewLifecycleOwner) { loading -> onContentLoading(loading) }
            // Favourites are observed only on the home page, not on the concert page or other
            // pages.
            if (!isConcert && !isOtherPage) {
                favouritesLiveData.observe(viewLifecycleOwner) { favourites -> onFavouritesChanged(favourites) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This makes sure that the container implements the callback interface
        try {
            // If the cast fails, the error is logged and menuFocusManager stays null, so
            // requestMenuFocus then runs only the BaseScreen part.
            menuFocusManager = context as MenuFocusManager
        } catch (e: ClassCastException) {
            Logger.d("onAttach: context does not implement MenuFocusManager")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to the host after detaching.
        menuFocusManager = null
    }

    /**
     * Wraps this fragment so BrowseSupportFragment can host it as its main fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> = FragmentAdapter(this)

    /**
     * Delegates to handleAction with the child fragment manager and the view model's tracking
     * page.
     */
    override fun onTeaserAction(view: View, teaserInterface: TeaserInterface) {
        handleAction(childFragmentManager, teaserInterface, viewModel.trackingPage)
    }

    /**
     * If no navigator is found, the click does nothing.
     */
    override fun onTeaserClicked(teaser: TeaserInterface) {
        val navigator = NavigationUtils.getNavigator(this)
        navigator?.navigate(teaser, null)
    }

    override fun onTeaserClickedWithTransition(
        teaserInterface: TeaserInterface,
        pair: Pair<View, TeaserInterface>?
    ) {
        val navigator = NavigationUtils.getNavigator(this)
        navigator?.navigate(teaserInterface, pair)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // The two checks are independent, so an item that matches both types triggers both
        // navigations.
        if (item is ItemIndexEvent) {
            NavigationUtils.getNavigator(this)?.openItem(item, viewModel.trackingPage)
        }
        // A teaser of a row opens like a teaser the rows hand on.
        if (item is TeaserInterface) onTeaserClicked(item)
    }

    override fun onStageTeaserClicked(
        teaser: TeaserInterface,
        isConcert: Boolean,
        type: StageTeaserType
    ) {
        // The isConcert parameter shadows the field and decides between the concert and program
        // screens. Any other stage type does nothing here.
        when (type) {
            StageTeaserType.DEEPLINK -> viewModel.deeplinkTeaser(teaser.deeplink)
            StageTeaserType.PROGRAM -> if (isConcert) {
                NavigationUtils.getNavigator(this)?.openConcert(teaser.programId)
            } else {
                NavigationUtils.getNavigator(this)?.openProgram(teaser.programId)
            }
            // Top teasers and page headers open through their rows' item clicks.
            else -> Unit
        }
    }

    /**
     * The toggle is passed on to the view model with the program id and its new value.
     */
    override fun onFavouriteToggled(programId: String, value: Boolean) {
        viewModel.loadFavorites(programId, value)
    }

    override fun navigateToPage(param: String) {
        val navigator = NavigationUtils.getNavigator(this)
        navigator?.navigateTo(param)
    }

    /**
     * Runs the BaseScreen default first, then asks the host, if it implements MenuFocusManager.
     */
    override fun requestMenuFocus() {
        super<BaseScreen>.requestMenuFocus()
        menuFocusManager?.requestMenuFocus()
    }

    override fun showZoneSelector(
        selected: Int,
        currentZoneName: String,
        groupedZones: List<String>
    ) {
        // Each group title becomes one entry. Only the entry equal to currentZoneName gets an
        // icon, and every entry carries the row index selected as its data for the collector in
        // onViewCreated.
        val menu = StandardListState(
            groupedZones.map {
                StandardListResult(
                    label = UiText.Label(it),
                    icon = when (it) {
                        currentZoneName -> 2131231088
                        else -> null
                    },
                    data = selected
                )
            },
            UiText.Resource(2131952040),
            OverlayDialogBase.ELEVATION
        )
        // The menu state is set before the menu fragment is added, so the fragment finds it
        // already filled.
        standardListViewModel.menuState.update { menu }
        // The container is made visible before the menu fragment is added into it.
        binding.container.show()
        childFragmentManager.commit {
            add(binding.container.id, ComposeStandardListMenuFragment(), "COMPOSE_STANDARD_LIST_MENU_FRAGMENT_TAG")
        }
    }

    /**
     * The tooltip shows the teaser the view model has focused, passed along with the tooltip type
     * as arguments.
     */
    override fun showTooltip(tooltipType: TooltipTypeTv) {
        val teaser = viewModel.focusedTeaser
        val fragment = TooltipFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("TEASER_KEY", teaser)
            putSerializable("TOOLTIP_KEY", tooltipType)
        }
        val fragmentManager = requireActivity().supportFragmentManager
        // Registered with this fragment as lifecycle owner. A result on this key removes the
        // tooltip found by its tag, and a new registration for the key replaces the previous
        // listener.
        fragmentManager.setFragmentResultListener("TOOLTIP_REQUEST_KEY", this) { _, _ ->
            fragmentManager.findFragmentByTag("LONGPRESS_TOOLTIP_FRAGMENT_TAG")?.let { tooltip ->
                fragmentManager.commit { remove(tooltip) }
            }
        }
        fragmentManager.commit {
            add(2131427911, fragment, "LONGPRESS_TOOLTIP_FRAGMENT_TAG")
        }
    }

    /**
     * On the concert path the programId is not used.
     */
    override fun onShowProgram(programId: String, isConcert: Boolean) {
        if (isConcert) {
            NavigationUtils.getNavigator(this)?.showConcert()
        } else {
            NavigationUtils.getNavigator(this)?.showProgram(programId, null)
        }
    }

    /**
     * Marks each focused zone with a matching programId as removed instead of dropping it, then
     * assigns a new FocusedZones so observers receive a new value. Nothing happens while no value
     * is set.
     */
    override fun onHistoryRemoved(programId: String) {
        val focusedZones = viewModel.focusedZones
        focusedZones.value?.let {
            val zones = it.zones.toMutableList()
            zones.replaceAll { zone ->
                if (zone.programId == programId) {
                    zone.copy(removed = true)
                } else {
                    zone
                }
            }
            focusedZones.value = FocusedZones(it.title, zones)
        }
    }

    /**
     * Reloads the page through the view model with the flag false.
     */
    override fun onRetry() {
        viewModel.loadPage(false)
    }

    /**
     * Picks a time frame by the stored reminder ordinal: 1 gives one day after now, 2 gives one
     * minute after now, and any other ordinal gives thirteen months after now. A missing last
     * visit counts as now, and the reminder is due when the computed remainder is zero or less.
     */
    private fun isPrivacyReminderDue(): Boolean {
        val preferences = preferenceFactory.privacy().preferences
        // The stored int must be a valid NextPrivacyReminder ordinal, or the array access throws.
        val nextPrivacyReminder = NextPrivacyReminder.values()[preferences.getInt(0, "privacy.NEXT_VISIT")]
        val nextPrivacyTimeFrame = when (nextPrivacyReminder.ordinal) {
            1 -> ArteDate.now().plusDay(1).toMilliseconds()
            2 -> ArteDate.now().plusMin(1).toMilliseconds()
            else -> ArteDate.now().plusMonth(13).toMilliseconds()
        }
        val lastPrivacyReminder = ArteDate.from(
            preferences.sharedPreferences.getLong("privacy.LAST_VISIT", ArteDate.now().toMilliseconds())
        ).toMilliseconds()
        val remainingTime = lastPrivacyReminder
            .plus(nextPrivacyTimeFrame)
            .minus(ArteDate.now().toMilliseconds())
            .minus(ArteDate.now().toMilliseconds())

        return remainingTime <= 0
    }

    /**
     * Bundle keys and page codes shared by onCreate, onSaveInstanceState and
     * createAssistedViewModel.
     */
    companion object {
        const val PAGE_CODE_EXTRA = "PAGE_CODE_EXTRA"
        const val PAGE_CODE_HOME = "HOME"
        const val PAGE_CODE_CONCERT = "ARTE_CONCERT"
        const val DEEPLINK_DATE_EXTRA = "DEEPLINK_DATE_EXTRA"
        const val APPSTART_TAG = "APPSTART_TAG"
        const val ON_BOARDING_SHOWED_KEY = "ON_BOARDING_SHOWED_KEY"
    }

    /**
     * Adds no behaviour beyond what the leanback base class provides.
     */
    class FragmentAdapter(fragment: Fragment) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(fragment)
}
