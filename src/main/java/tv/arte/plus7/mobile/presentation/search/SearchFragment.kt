/*
 * Runs a search screen: a SearchView passes typed and submitted queries to SearchViewModelMobile,
 * and a paged teaser grid is refilled each time the view model's display data changes.
 * onCreateView binds the layout by hand, wires the query, suggestion and keyboard listeners,
 * builds the paging helper and grid adapter, and only then stores the binding. onViewCreated then
 * observes the view model's LiveData. The paging scroll listener is attached in onStart and
 * removed in onStop, so paging reacts to scrolling only while the fragment is started. A non-empty
 * query is cleared on back press and in onReady, and server-side tracking records tab events,
 * teaser interactions and repeat page views.
 */
package tv.arte.plus7.mobile.presentation.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import sst.model.SSTControl
import sstmodel.SSTTabEvent
import tab.TabInfo
import tabs.TabAction
import app.favourite.AgeVerificationState
import app.favourite.NoResultsState
import app.ui2.SearchTeaserListener
import logging.AppLogger
import app.program.Zone
import app.ralsano.ZoneAdapter.ZoneCallbacks
import tracking.ZoneTrackingData
import tv.arte.plus7.core.auth.userstatus.UserStatusHandler
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.core.ui.util.PagingVMHelper
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentSearchBinding
import app.binding.RefreshListBinding
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.collection.detail.ListCallback
import tv.arte.plus7.mobile.presentation.concert.genres.GenreAdapter.GenresAdapterListener
import app.ralsano.ZoneAdapter
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.preferences.SettingsLambda
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter as RalsaNoAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserSpanSizeLookup

class SearchFragment : SearchFragmentBase(), ZoneCallbacks, GenresAdapterListener {
    override fun currentNavigation(): TabBarNavigation = TabBarNavigation.SEARCH
    /**
     * Picks the tab's alternativeIndex when the stored language counts as a European language for
     * isEuropeLang, and its plain index otherwise; onVisible and onTabAction both report this
     * value.
     */
    override fun tabIndex(): Int =
        if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) currentNavigation().alternativeIndex else currentNavigation().index
    override fun getScreenName(): String = "Search"

    /**
     * Assigned at the end of onCreateView, so anything that reads it, including the query
     * listeners and resetResultsDecoration, must run after the view has been created.
     */
    var binding by autoCleared<FragmentSearchBinding>()
    private var teaserGridAdapter by autoCleared<RalsaNoAdapter>()
    private var pagingHelper by autoCleared<PagingVMHelper>()
    internal var searchEmacAdapter by autoCleared<ZoneAdapter>()
    /** Tracks a teaser click of the search zones. */
    internal val trackingHelper = TeaserDownloadBinder { trackingData ->
        viewModel.serverSideTrackingRepository.trackTeaserInteraction(viewModel.trackingStats, trackingData, SSTControl(null, null, null))
    }
    /**
     * Receives grid teaser clicks through the TeaserContextMenuListener built in onCreateView.
     */
    private val searchTeaserListener = SearchTeaserListener(this)
    val viewModel: SearchViewModelMobile by viewModels()

    /**
     * Returns true after clearing a non-blank query, so the first back press only empties the
     * field. Setting "" fires onQueryTextChange, which resets the list decoration and passes the
     * empty query to the view model. A null or blank query returns false.
     */
    override fun shouldSkipBackPress(): Boolean {
        val currentQuery = binding.searchView.query
        if (!currentQuery.isNullOrBlank()) {
            binding.searchView.setQuery("", true)
            return true
        }
        return false
    }

    override fun initViews() {
        swipeRefreshLayout = binding.refreshList.refreshLayout
        super.initViews()
    }

    override fun onVisible() {
        // Reports the tab as enabled, with the language's request parameter and the same index and
        // deep link name used for tab tracking.
        airshipSDK.trackEnabledTab(
            preferenceFactory.languagePreferences.getLanguage().requestParam,
            TabInfo(tabIndex(), currentNavigation().deepLinkName)
        )
    }

    override fun onTabAction(tab: TabAction) {
        val tracking = viewModel.trackingStats
        viewModel.serverSideTrackingRepository.trackTabEvent(tracking, SSTTabEvent(currentNavigation().deepLinkName, tabIndex()))
    }

    /**
     * A leftover query is cleared here, which again goes through onQueryTextChange. Otherwise the
     * search field takes focus and the keyboard is forced open for whatever view the activity
     * reports as focused; if none is focused, no keyboard is shown.
     */
    override fun onReady() {
        if (!binding.searchView.query.isNullOrEmpty()) {
            binding.searchView.setQuery(null, true)
        } else {
            binding.searchView.requestFocus()
            requireActivity().run {
                currentFocus?.let {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(it, InputMethodManager.SHOW_FORCED)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val gridColumns = resources.getInteger(R.integer.grid_columns)

        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Holds the id being looked up, so when a lookup returns null and the run block yields
        // null, the exception names the view that was not found.
        var missingId = R.id.banner_stub
        val searchBinding = run {
            // The banner stub is only checked for presence; its view is not kept in the binding.
            ViewBindings.findChildViewById<ViewStub>(view, missingId) ?: return@run null
            missingId = R.id.banner_view
            val bannerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // The layout's root is cast directly, so a root of any other type throws a
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.refresh_list
            val refreshListView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            val refreshList = RefreshListBinding.bind(refreshListView)
            missingId = R.id.search_emac_list
            val emacList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.search_emac_shadow
            val emacShadow = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.search_error_group
            val errorGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run null
            missingId = R.id.search_view
            val searchView = ViewBindings.findChildViewById<SearchView>(view, missingId) ?: return@run null
            missingId = R.id.status_bar_background
            val statusBarBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            FragmentSearchBinding(root, bannerView, refreshList, emacList, emacShadow, errorGroup, searchView, statusBarBackground)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        searchBinding.apply {
            val searchAutoComplete = searchView.findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete
            searchAutoComplete?.let {
                // Limits the query text to 80 characters; typed or pasted text beyond that is cut
                // off by the filter.
                it.text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(80))
                it.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.montserrat))
                it.setDropDownBackgroundResource(R.color.autosuggest_background)
                // Catch the event when the user press the search button on keyboard (press enter).
                it.setOnEditorActionListener(SearchEditorActionListener(this@SearchFragment, it))
            }
            searchView.findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.iron))
            var searchInfo: SearchableInfo? = null
            try {
                // The searchable info is looked up for the tablet or the portrait search activity,
                // chosen by a boolean resource.
                val activityName = if (resources.getBoolean(R.bool.ENABLE_MOBILE_TABLET_LAYOUT) )
                    SearchActivity::class.java else SearchActivityPortrait::class.java
                searchInfo = searchManager.getSearchableInfo(ComponentName(
                    requireContext(),
                    activityName
                ))
            } catch (e: Exception) {
                // Any failure is logged and leaves searchInfo null, so the SearchView then gets
                // neither searchable info nor a suggestions adapter.
                AppLogger.e(e, "getSearchableInfo threw an exception")
            }
            if (searchInfo != null) {
                searchView.setSearchableInfo(searchInfo)
                // Suggestions come from the searchable info, and the clear-history action gets the
                // text field, which may be null if the cast above failed.
                searchView.suggestionsAdapter = SearchSuggestionsAdapter(requireContext(), searchInfo, SearchClearHistoryAction(this@SearchFragment, searchAutoComplete))
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so the SearchView does not run its
                // own search action. The keyboard is hidden and focus cleared before the query
                // goes to the view model with true, unlike text changes, which pass false.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    resetResultsDecoration(this@SearchFragment, query)
                    activity?.apply {
                        currentFocus?.let {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(it.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                        }
                    }
                    // Reads the stored binding field, which is set by the time a user can submit.
                    binding.searchView.clearFocus()
                    viewModel.setQuery(query, true)
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    resetResultsDecoration(this@SearchFragment, query)
                    viewModel.setQuery(query, false)
                    // Returning false lets the SearchView keep its default handling of text
                    // changes, such as showing suggestions.
                    return false
                }
            })

            searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                override fun onSuggestionSelect(position: Int): Boolean {
                    // Moving the highlight is consumed, so the SearchView leaves the query text
                    // as it is and no search runs.
                    return true
                }

                override fun onSuggestionClick(position: Int): Boolean {
                    // Clicking submits the suggestion text.
                    // A non-Cursor item gives null and nothing happens. If the text column is
                    // missing, getColumnIndex returns -1, getString throws, and the error is
                    // caught and logged.
                    val cursor = searchView.suggestionsAdapter.getItem(position) as? Cursor
                    if( cursor != null ){
                        try {
                            val index = cursor.getColumnIndex( SearchManager.SUGGEST_COLUMN_TEXT_1 )
                            val suggestion = cursor.getString( index )
                            searchView.setQuery( suggestion, /*submit*/true )
                        } catch (e: Exception){
                            AppLogger.log("onSuggestionClick: Error while retrieving string from cursor")
                        }
                    }
                    return true
                }
            })
            searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The paging helper gets the column count, the results list and the view model; its
            // scroll listener is hooked up in onStart.
            pagingHelper = PagingVMHelper(gridColumns, refreshList.list, viewModel)
            // The results grid: the view model's results zone (displayDataLive) is set into this
            // adapter; a teaser click opens the teaser through the search's teaser listener.
            teaserGridAdapter = RalsaNoAdapter(
                Zone(title = null, ralsaNo = null),
                spanCount = gridColumns,
                itemListener = TeaserContextMenuListener(searchTeaserListener::onTeaserClick),
                teaserActionListener = trackingHelper,
            )
            // The span lookup uses the adapter and column count to decide how many of the grid
            // columns each teaser item spans.
            refreshList.list.layoutManager = GridLayoutManager(requireContext(), gridColumns).apply {
                spanSizeLookup = TeaserSpanSizeLookup(teaserGridAdapter, gridColumns)
            }
            refreshList.list.adapter = teaserGridAdapter
            // Stored only after every view is wired, so a missing view throws before the field is
            // set.
            binding = this
        }
        return binding.root
    }

    /**
     * Stops the first onResume from sending a page view; each later resume, such as returning from
     * another screen, sends one page view if trackingStats is not null.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            viewModel.trackingStats?.let { tracking ->
                viewModel.serverSideTrackingRepository.trackPageView(tracking)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the scroll listener is added once per start and removed once per
        // stop, never stacked.
        pagingHelper.attachScrollListener()
    }

    override fun onStop() {
        super.onStop()
        pagingHelper.recyclerView.removeOnScrollListener(pagingHelper.scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.uiState.observe(viewLifecycleOwner, UserStatusHandler(this, 1))
        viewModel.availableTabsLive.observe(viewLifecycleOwner) { zones ->
            ListCallback(this, 1)(zones)
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner, SearchNavigationCallback(this))
        // Null display data is ignored. Otherwise the zone is set into the grid adapter and the
        // whole list is redrawn.
        viewModel.displayDataLive.observe(viewLifecycleOwner) { displayData ->
            displayData?.let {
                teaserGridAdapter.setZone(it) {}
                teaserGridAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getExtraPairs(): List<Pair<String, String>> {
        // Adds the query to the screen's extra pairs only if it has text: "jazz" gives one pair
        // ("Search Query", "jazz"), while null, "" or "  " give an empty list.
        return viewModel.queryLiveData.value?.takeIf { it.isNotBlank() }?.let { query ->
            listOf("Search Query" to query)
        } ?: emptyList()
    }

    override fun onTeaserClicked(
        id: String?,
        position: Int,
        isTopTeaser: Boolean,
        emacDisplayOptions: EmacDisplayOptions?,
        trackingData: ZoneTrackingData?,
        zoneIndex: Int?,
    ) {
    }

    override fun onZoneLoadMore(zone: Zone) {
        // The zone's deep link, if there is one, is parsed to a Uri; a missing link passes null.
        // The resolved result goes to SettingsLambda built with the view model.
        viewModel.deepLinkResolver.resolveUrl(zone.link?.deeplink?.let(Uri::parse)) { SettingsLambda(viewModel, 1)(it) }
    }

    override fun onZoneChanged(zone: Zone, position: Int) {
    }

    override fun onClipClicked(id: String?, trackingData: ZoneTrackingData?) {
    }

    override fun renderState(uiState: AgeVerificationState) {
        // Only the no-results state is handled here, as the NO_SEARCH_RESULTS error state with the
        // "No results" text; every other state goes to the base handling.
        if (uiState is NoResultsState) {
            showErrorState(
                ErrorResponse.NO_SEARCH_RESULTS,
                false,
                false,
                "No results",
            )
        } else {
            super.renderState(uiState)
        }
    }

    override fun onRefreshChanged(isRefresh: Boolean) {
        // A pull-to-refresh change reloads through the view model, passing the refresh flag on.
        viewModel.load(isRefresh)
    }

    override fun onGenreSelected(genre: String?) {
        // A chosen genre reruns the search with the current query and that genre, passing false as
        // the flag.
        viewModel.doSearch(viewModel.queryLiveData.value, genre, false)
    }

    override fun View.applyEdgeToEdge() {
        // Window insets for the root view go to SearchInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(this, SearchInsetsListener())
    }

    companion object {
        /**
         * Called from both query listeners. Nothing changes unless the query is null or empty; for
         * example, deleting the last character fires onQueryTextChange with "", and the reset then
         * runs.
         */
        fun resetResultsDecoration(searchFragment: SearchFragment, query: String?) {
            searchFragment.binding.refreshList.list.apply {
                if (query.isNullOrEmpty()) {
                    /**
                     * When search string is empty we make sure
                     * spacing item decoration is reset to initial values
                     */

                    if (itemDecorationCount > 0) {
                        /**
                         * Make sure only one decorator used
                         */
                        removeItemDecorationAt(0)
                    }

                    /**
                     * Force the padding to be reset to 0.
                     */
                    setPadding(0, 0, 0, 0)
                    // Adds the zero spacing decoration at index 0, in the slot just emptied.
                    addItemDecoration(
                        SpacingItemDecoration(0, 0, false, false),
                        0,
                    )
                    // Hides the error views while the field is empty.
                    searchFragment.binding.searchErrorGroup.gone()
                }
            }
        }
    }
}
