/*
 * Drives a search screen. With no query it fetches the SEARCH_HOME streams and publishes their
 * zones on availableTabsLive; with a query it searches within the genre held in currentQuery and
 * publishes one growing zone of teasers on displayDataLive. setQuery feeds queryLive, whose
 * observer in init resets the list and starts doSearch, and loadNextPage then fetches further
 * pages from the URL kept in nextPage and appends them. accumulatedTeasers is the list every
 * search result and page is added to, and each emitted Zone is rebuilt from it. Results that come
 * back after queryLive has moved on are dropped.
 */
package tv.arte.plus7.mobile.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import emac.EmacDataFacade
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.helpers.PaginationAware
import app.dispatch.ScopeUtils
import app.emac2.EmacTeaserMapper
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import app.favourite.AgeVerificationStateOutcome
import app.favourite.ContentState
import app.favourite.Failure
import app.favourite.NoResultsState
import app.program.ProgramTeaser
import app.program.Zone
import app.teaser.mapping.ZoneItemFactory

/**
 * Implements PaginationAware through canPaginate, initialLoadDone and loadNextPage, which share
 * nextPage with doSearch.
 */
class SearchViewModelMobile @Inject constructor(
    private val queryHelper: SearchHistoryManager,
    private val emacRepository: EmacDataFacade,
    preferenceFactory: PreferenceFactory,
    deviceInfo: DeviceInfo,
    private val videoBlocker: VideoBlocker,
    private val dispatcherProvider: DispatcherProvider,
    val deepLinkResolver: DeeplinkResolver,
    override val serverSideTrackingRepository: ServerSideTrackingRepository
) : SearchViewModel(), PaginationAware {

    /**
     * Holds what loadNextPage needs for its next request: the query it belongs to, the page URL,
     * the zone's tracking data, and how many teasers came before, which becomes the index passed
     * to the mapper.
     */
    data class NextPageData(
        val query: String,
        val url: String?,
        val zoneTrackingData: ZoneTrackingData?,
        val lastItemIndex: Int?
    ) {
        companion object {
            /**
             * Its url is null and its query is empty, so loadNextPage does nothing until a search
             * stores a real page.
             */
            val EMPTY = NextPageData("", null, null, null)
        }
    }

    /**
     * One zone holding every teaser found so far for the current query. Because it is a
     * MediatorLiveData, it observes queryLive only while it has active observers, so searches
     * start only while displayDataLive is observed.
     */
    private val _displayData = MediatorLiveData<Zone>()
    val displayDataLive: MediatorLiveData<Zone> = _displayData

    /**
     * Zones of the home streams shown before any query; onDataReceived replaces the whole list.
     */
    private val _zonesData = MutableLiveData<List<Zone>>()

    override val availableTabsLive: MutableLiveData<List<Zone>> = _zonesData

    /**
     * Teasers of all pages of the current search, in order. The list is cleared on each new query,
     * on a genre change and on load with a query, and it grows in appendToDisplay.
     */
    private val accumulatedTeasers = mutableListOf<ProgramTeaser>()

    private val queryLive = MutableLiveData<String>()
    override val queryLiveData: LiveData<String>
        get() = queryLive

    private val deviceInfo = deviceInfo
    private val preferenceFactory = preferenceFactory

    /**
     * Set after each successful search or page. It is reset to EMPTY as soon as a page request
     * starts, so calling loadNextPage again while that request runs does nothing.
     */
    private var nextPage = NextPageData.EMPTY

    /**
     * Checked only after a page arrives: when false, the fetched page is neither shown nor stored,
     * and nextPage stays EMPTY.
     */
    override var canPaginate = false

    /**
     * Cleared by setQuery on a new query, and set again by load.
     */
    override var initialLoadDone = false
        private set

    /**
     * Holds the genre passed to searchStreams, not the typed text; previousQuery keeps the value
     * it had before the last change.
     */
    override var currentQuery: String? = null
        private set

    override var previousQuery: String? = null
        private set

    init {
        // queryLive has no value yet, so this fetches the home streams.
        load(false)

        displayDataLive.addSource(
            queryLive,
            // Each new query is searched in the genre chosen last. Its results start a new list: the
            // last query's teasers leave the screen (also when the new query finds nothing).
            Observer { query ->
                accumulatedTeasers.clear()
                _displayData.value = ZoneItemFactory.createItems(accumulatedTeasers, null, null, null, 20)
                // Passing currentQuery as the genre makes selectedGenre equal currentQuery, so a
                // successful result goes through appendToDisplay onto the list just cleared, not
                // through the genre-change branch.
                doSearch(query, currentQuery, false)
            }
        )
    }

    /**
     * Does nothing unless the stored page belongs to the query now shown and has a URL. The page
     * is fetched on the IO dispatcher and mapped on the default dispatcher, with numbering
     * continuing from lastItemIndex.
     */
    override fun loadNextPage() {
        if (nextPage.query == queryLive.value) {
            val nextPageData = nextPage
            nextPageData.url?.let { nextUrl ->
                viewModelScope.launch {
                    val result = withContext(dispatcherProvider.ioDispatcher) {
                        emacRepository.dataSource.fetchNextPage(nextUrl)
                    }
                    if (result is Result2.Success) {
                        val allTeasers = withContext(dispatcherProvider.defaultDispatcher) {
                            EmacTeaserMapper.mapElementsToTeasersDefault(
                                programSize = 320,
                                zoneTrackingData = nextPageData.zoneTrackingData,
                                index = nextPageData.lastItemIndex,
                                elements = result.data.data.orEmpty(),
                                blocker = videoBlocker,
                                language = preferenceFactory.languagePreferences.getLanguage(),
                                tileSize = TeaserLayoutType.LANDSCAPE,
                                isTablet = deviceInfo.isTablet,
                                isHighlight = false
                            )
                        }

                        // Checked again because the query may have changed while the page was
                        // fetched and mapped.
                        if (queryLive.value == nextPageData.query && canPaginate) {
                            previousQuery = currentQuery
                            // lastItemIndex counts all teasers so far: a first page of 20 stores
                            // 20, and a second page of 15 makes it 35, the index the third page is
                            // mapped from.
                            nextPage =
                                NextPageData(
                                    nextPageData.query,
                                    result.data.nextPageUrl,
                                    nextPageData.zoneTrackingData,
                                    allTeasers.size + (nextPageData.lastItemIndex ?: 0)
                                )
                            appendToDisplay(
                                allTeasers,
                                pageUrl = result.data.nextPageUrl,
                                firstPage = result.data.firstPageUrl,
                                displayOptions = _displayData.value?.displayOptions
                            )
                        }
                    }

                    // After a failure nextPage stays EMPTY, so paging stops for this query. The
                    // list is emitted again with pageUrl null.
                    if (result is Result2.Error && nextPageData.query == queryLive.value) {
                        val autoloadedDisplayOptions =
                            _displayData.value?.displayOptions?.copy(
                                template = EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE_LAST
                            )
                        // just show existing items without a next page
                        _displayData.value = ZoneItemFactory.createItems(
                            items = accumulatedTeasers,
                            displayOptions = autoloadedDisplayOptions,
                            pageUrl = null,
                            firstPage = null,
                            scrollPositionToLoadNextPage = 20
                        )
                    }
                }
                // Runs right after launch, before the request finishes.
                nextPage = NextPageData.EMPTY
            }
        }
    }

    /**
     * Shows the loading state first. With a blank query it loads the home streams; otherwise it
     * reruns the current query in the current genre, passing pullToRefresh on.
     */
    override fun load(pullToRefresh: Boolean) {
        setLoadingState(pullToRefresh)
        if (queryLive.value.isNullOrBlank()) {
            viewModelScope.launch {
                val result = withContext(dispatcherProvider.ioDispatcher) {
                    emacRepository.fetchStreams("SEARCH_HOME")
                }
                when (result) {
                    is Result2.Success -> onDataReceived(result.data)
                    is Result2.Error -> updateUiState(Failure(result.failure))
                }
            }
        } else {
            //clear old screen data to show only the new data
            accumulatedTeasers.clear()
            doSearch(queryLive.value, currentQuery, pullToRefresh)
        }
        // Set at once, before any request launched above completes.
        initialLoadDone = true
    }

    /**
     * For a non-blank query, searches it in selectedGenre and shows the first zone of the
     * response. If that genre differs from currentQuery the list is replaced; otherwise the
     * results are appended.
     */
    fun doSearch(query: String?, selectedGenre: String?, pullToRefresh: Boolean) {
        // A blank query switches the genre and falls back to load(false), which fetches the home
        // streams only when queryLive is blank.
        if (query.isNullOrBlank()) {
            previousQuery = currentQuery
            currentQuery = selectedGenre
            load(false)
        } else {

            viewModelScope.launch {
                // Sent before the request starts, and carries pullToRefresh.
                updateUiState(AgeVerificationStateOutcome(isPullToRefresh = pullToRefresh))

                val result = withContext(dispatcherProvider.ioDispatcher) {
                    emacRepository.dataSource.searchStreams(
                        query,
                        selectedGenre
                    )
                }

                when (result) {
                    is Result2.Success -> {
                        // Stats are stored only for the query still shown, yet a NoResultsState
                        // below is set even for a stale query.
                        if (query == queryLive.value) storeTrackingStats(result.data.stats)

                        // Only the first zone of the response is used.
                        val zone = result.data.zones.firstOrNull()

                        if (zone == null) {
                            updateUiState(NoResultsState)
                        } else {
                            val zoneTrackingData = ScopeUtils.createTrackingData(zone, 0)

                            val teasers = withContext(dispatcherProvider.defaultDispatcher) {
                                EmacTeaserMapper.mapElementsToTeasersDefault(
                                    programSize = 320,
                                    zoneTrackingData = zoneTrackingData,
                                    index = null,
                                    elements = zone.content?.data.orEmpty(),
                                    blocker = videoBlocker,
                                    language = preferenceFactory.languagePreferences.getLanguage(),
                                    tileSize = TeaserLayoutType.LANDSCAPE,
                                    isTablet = deviceInfo.isTablet,
                                    isHighlight = false
                                )
                            }

                            // For a stale query nothing is shown, and nextPage and tracking stay
                            // unchanged.
                            if (query == queryLive.value) {
                                if (teasers.isEmpty()) {
                                    updateUiState(NoResultsState)
                                } else if (currentQuery != selectedGenre) {
                                    previousQuery = currentQuery
                                    currentQuery = selectedGenre
                                    accumulatedTeasers.clear()
                                    accumulatedTeasers.addAll(teasers)
                                    _displayData.value =
                                        ZoneItemFactory.createItems(
                                            items = teasers,
                                            displayOptions = zone.displayOptions,
                                            pageUrl = zone.nextPageUrl,
                                            null,
                                            scrollPositionToLoadNextPage = 20
                                        )

                                    updateUiState(ContentState)
                                } else {
                                    // Same genre, as after the observer cleared the list for a new
                                    // query. The teasers are added and the template switches to
                                    // VERTICAL_LANDSCAPE_LAST.
                                    appendToDisplay(teasers, zone.nextPageUrl, zone.firstPageUrl, zone.displayOptions)
                                    updateUiState(ContentState)
                                }

                                // Stored even when teasers is empty. lastItemIndex starts at the
                                // size of this first page.
                                nextPage =
                                    NextPageData(query, zone.nextPageUrl, zoneTrackingData, teasers.size)

                                result.data.stats?.let {
                                    serverSideTrackingRepository.trackPageView(it)
                                }
                            }
                        }
                    }
                    is Result2.Error -> updateUiState(Failure(result.failure))
                }
            }
        }
    }

    /**
     * Tracks the page view, then builds a Zone for each zone of the home response on the default
     * dispatcher. It publishes them, or NoResultsState when none could be built.
     */
    private suspend fun onDataReceived(emacRoot: EmacRoot) {
        storeTrackingStats(emacRoot.stats)
        // Reads trackingStats after storeTrackingStats, and sends a page view only when it is set.
        trackingStats?.let {
            serverSideTrackingRepository.trackPageView(it)
        }

        val zones = withContext(dispatcherProvider.defaultDispatcher) {
            mutableListOf<Zone>().apply {
                emacRoot.zones.forEachIndexed { zoneIndex, zone ->
                    val zoneData = ZoneTeaserBuilder(
                        zone,
                        compact = false,
                        withDescription = deviceInfo.isTablet,
                        videoBlocker = videoBlocker,
                        language = preferenceFactory.languagePreferences.getLanguage()
                    ).createZoneData(zoneIndex)
                    // Zones for which createZoneData returns null are skipped. The index it
                    // received is still the zone's position in emacRoot.zones.
                    zoneData?.let { this.add(it) }
                }
            }
        }

        if (zones.isEmpty()) {
            updateUiState(NoResultsState)
        } else {
            _zonesData.value = zones
            updateUiState(ContentState)
        }
    }


    /**
     * With forceSave the non-null query is saved to recent suggestions, even if it equals the
     * current one. Only a non-null query that differs from queryLive starts a new search, through
     * the observer registered in init.
     */
    fun setQuery(query: String?, forceSave: Boolean) {
        if (forceSave) {
            query?.let { queryHelper.recentSuggestions.saveRecentQuery(it, null) }
        }

        if (query != null && query != queryLive.value) {
            initialLoadDone = false
            queryLive.value = query!!
        }
    }

    /**
     * Runs on viewModelScope, so it ends if the view model is cleared.
     */
    fun clearHistory() {
        viewModelScope.launch {
            queryHelper.clearHistory()
        }
    }

    /**
     * Adds teasers to the shared list and emits the whole list, not just the new page. The given
     * options get the VERTICAL_LANDSCAPE_LAST template; with no options, none are passed.
     */
    private fun appendToDisplay(
        teasers: List<ProgramTeaser>,
        pageUrl: String?,
        firstPage: String?,
        displayOptions: EmacDisplayOptions?
    ) {
        accumulatedTeasers.addAll(teasers)

        val autoloadedDisplayOptions =
            displayOptions?.copy(template = EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE_LAST)
        _displayData.value =
            ZoneItemFactory.createItems(
                items = accumulatedTeasers,
                displayOptions = autoloadedDisplayOptions,
                pageUrl = pageUrl,
                firstPage = firstPage,
                scrollPositionToLoadNextPage = 4
            )
    }
}
