/*
 * Drives the TV search screen by turning the user's query and genre into a list of UI zones.
 * searchFlow debounces the query by 300 ms and combines it with the genre. Each pair goes to
 * search, which either loads the base search page or calls the remote search, then maps the zones
 * it gets back. emacResult holds the latest result, and results combines it with the stored video
 * positions to produce a SearchUiState. displayResults also keeps the last displayed zones in a
 * volatile field, so findItem can map a clicked UI model back to its SearchItem.
 */
package tv.arte.plus7.compose.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceInfo
import errorstate.EmptyStateUiModel
import errorstate.ErrorUiMapper
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLog
import tv.arte.plus7.R
import tv.arte.plus7.compose.search.models.SearchGenreTV
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.delegate.ServerSideTrackingDelegate
import tv.arte.plus7.core.data.domain.delegate.StatsTrackingDelegate
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPosition
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.home.HomeZone
import tv.arte.plus7.leanback.presentation.home.ZonePresentationModel
import uimodel.CollectionItem
import uimodel.ZoneUiMapper
import uistate.SearchUiState
import zonemodel.SearchItem
import zonemodel.SearchResultZones
import zonemodel.SearchZone

@HiltViewModel
class SearchComposeViewmodelTv @Inject constructor(
    private val emacRepository: EmacRepository,
    private val deviceInfo: DeviceInfo,
    private val preferenceFactory: PreferenceFactory,
    private val videoBlocker: VideoBlocker,
    private val dispatcher: DispatcherProvider,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    videoPositionManager: VideoPositionManager,
) : ViewModel(),
    StatsTrackingDelegate {
    /**
     * trackStats and trackingEvents forward to this delegate, and search sends response stats
     * through its repository.
     */
    private val trackingDelegate: ServerSideTrackingDelegate =
        ServerSideTrackingDelegate(serverSideTrackingRepository)

    override val trackingEvents
        get() = trackingDelegate.trackingEvents

    // Process My query and Genre TV in the viewmodel
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _genre = MutableStateFlow(SearchGenreTV.ALL)
    val genre: StateFlow<SearchGenreTV> = _genre


    /**
     * The single extra buffer slot lets one trigger be held while the collector is busy. Each
     * emission restarts searchFlow through flatMapLatest.
     */
    private val searchTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)


    /**
     * The initial empty list lets results combine before any positions load. Lazily starts
     * collecting on the first subscriber and never stops.
     */
    val videoPositions =
        videoPositionManager.positionStore
            .positionsFlow(videoPositionManager.positionKey())
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())


    // Zones of the last search, used to look up the items behind the UI models
    @Volatile
    private var zones: List<SearchZone> = emptyList()


    // To indicate when the app is processing My search
    private val isLoading = MutableStateFlow(true)

    val emptyState =
        EmptyStateUiModel(
            titleRes = R.string.search_tv_empty_title,
            messageRes = R.string.search_tv_empty_label,
            imageRes = R.drawable.ic_empty_state_folder_outline,
            actions = emptyList(),
        )

    /**
     * onStart emits once, so a search runs as soon as the flow is collected. flatMapLatest cancels
     * the running searchFlow on every trigger. results collects this flow eagerly, so the
     * five-minute WhileSubscribed timeout does not stop it while the ViewModel lives. The null
     * initial value means no search has finished yet.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val emacResult =
        searchTrigger
            .onStart { emit(Unit) }
            .flatMapLatest { searchFlow() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5L * 60 * 1000), null)


    /**
     * Recomputed whenever a new search result or a new position list arrives. The mapping runs on
     * the IO dispatcher, and the state starts as Empty.
     */
    val results =
        combine(
            emacResult,
            videoPositions,
        ) { result, videoPositions ->
            displayResults(
                result,
                videoPositions,
            )
        }.flowOn(dispatcher.io())
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                SearchUiState.Empty,
            )


    override fun trackStats(stats: Stats) {
        trackingDelegate.trackStats(stats)
    }

    // Finds the search item behind the given UI model
    fun findItem(
        uiModel: CollectionItem,
    ): SearchItem? {
        // Linear scan over every item of every zone. If an id appears more than once, the item
        // from the earliest zone wins.
        for (zone in zones) {
            // Zones with a null item list are skipped rather than failing the lookup.
            val items = zone.items ?: continue
            for (item in items) {
                if (item.id == uiModel.id) return item
            }
        }
        // Reached when no zone holds the id, for example after an error or empty result has
        // cleared zones.
        return null
    }

    // functions to process UI state of query and genre changes
    // using viewmodelScope.launch

    fun onQueryChanged(newQuery: String) {
        viewModelScope.launch {
            // Queries longer than 80 characters are dropped and the previous value is kept. Typing
            // an 81st character leaves the 80-character query in place and starts no new search.
            if (newQuery.length <= 80) {
                _query.value = newQuery
            }
        }
    }

    fun onGenreChanged(newGenre: SearchGenreTV) {
        viewModelScope.launch {
            _genre.value = newGenre
        }
    }

    // searchFlow: a flow which emits a new Result whenever query or genre changes
    private fun searchFlow(): Flow<Result2<List<SearchZone>>> =
        query
            .debounce(300)
            .onEach { isLoading.value = true }
            .combine(genre) { query, genre -> search(query, genre) }
            .flowOn(dispatcher.io())

    // Perform the actual API call for the current query and genre
    private suspend fun search(query: String, genre: SearchGenreTV): Result2<List<SearchZone>> {
        AppLog.info(
            "Starting new search with query=$query & genre=$genre",
        )
        // A blank or whitespace-only query loads the SEARCH_HOME page instead of calling the
        // search endpoint.
        val response =
            if (query.isBlank()) {
                // Use base specialResponse due to there is no query entered
                emacRepository.getEmacPage(
                    "SEARCH_HOME",
                )
            } else {
                // ALL is sent as a null genre code. This local name shadows the parameter only
                // inside this branch, so the error log still prints the original genre.
                val genre = if (genre != SearchGenreTV.ALL) genre else null
                emacRepository.remoteDataSource.search(query, genre?.code)
            }
        when (response) {
            is Result2.Error -> {
                // The failure is converted only for logging and is returned unchanged.
                val result = ResultError.toThrowable(response.failure)
                AppLog.error(result, "Search received api error for query=$query & genre=$genre")
                // Clears the loading flag that searchFlow sets before each search, on both the
                // error and the success path.
                isLoading.value = false
                return Result2.Error(response.failure)
            }
            is Result2.Success -> {
                val zones = mutableListOf<SearchZone>()
                // The zone index is passed on to mapZone. Zones for which mapZone returns null are
                // dropped, so five response zones with one unmappable zone yield four.
                response.data.zones.forEachIndexed { index, configZone ->
                    val zone =
                        ZonePresentationModel(
                            configZone,
                            deviceInfo.isTvDevice,
                            videoBlocker,
                            preferenceFactory.userPreferences.language,
                        )
                    val zoneModel = HomeZone.mapZone(zone, index)
                    zoneModel?.let {
                        zones.add(zoneModel)
                    }
                }
                val title = response.data.metadata?.title ?: ""
                val results =
                    SearchResultZones(
                        title,
                        zones,
                    )
                // Stats are sent only when the response carries them.
                response.data.stats?.let {
                    trackingDelegate.repository.sendStats(it)
                }
                AppLog.info(
                    "Search successful for query=$query, received ${results.zones.size} zones",
                )
                isLoading.value = false
                // Only the mapped zones reach the UI.
                return Result2.Success(results.zones)
            }
        }
    }

    // displayResult: transform the results into UI Models
    private fun displayResults(
        result: Result2<List<SearchZone>>?,
        videoPositions: List<VideoPosition>,
    ): SearchUiState {
        AppLog.info("Mapping displayResults for query=${query.value}")
        return when (result) {
            is Result2.Error -> {
                AppLog.debug("DisplayResult is Error: ${result.failure}")
                // Cleared so that findItem cannot return items from an earlier result.
                zones = emptyList()
                SearchUiState.Error(ErrorUiMapper.toUiModel(result.failure))
            }
            is Result2.Success -> {
                // A successful search with zero zones is shown as the empty-state error rather
                // than as an empty Success.
                if (result.data.isEmpty()) {
                    AppLog.debug("DisplayResult is Error, search query yielded no results")
                    zones = emptyList()
                    SearchUiState.Error(emptyState)
                } else {
                    // Stored before mapping so that findItem matches exactly the zones on screen.
                    // The field is volatile because this runs on the IO dispatcher while findItem
                    // may be called from another thread.
                    zones = result.data
                    val uiZonesTV =
                        result.data.map {
                            // Each program's resume position is the first stored position with the
                            // same programId, or null if the program has none.
                            ZoneUiMapper.toUiZone(it) { programId ->
                                videoPositions.firstOrNull { position -> position.programId == programId }
                            }
                        }
                    AppLog.debug("DisplayResult is Success with ${uiZonesTV.size} zomes")
                    SearchUiState.Success(uiZonesTV)
                }
            }
            // Only the initial value of emacResult is null, so this case covers the time before
            // the first search finishes.
            null -> {
                zones = emptyList()
                AppLog.debug("DisplayResult is Empty")
                SearchUiState.Empty
            }
        }
    }
}
