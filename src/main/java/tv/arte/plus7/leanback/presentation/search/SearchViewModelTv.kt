/*
 * Drives the TV search screen. load fetches the "SEARCH_HOME" page and publishes its zones as
 * suggestions, and search fetches the answer for a typed query and publishes it as a SearchState.
 * Both fetch on the io dispatcher, set LiveData values back in viewModelScope, and send failures
 * out as an ErrorEvent through dispatch. The query field is shared: search stores it before
 * fetching, searchResults labels results with it, and resetSearch and a failed search clear it.
 * Each new search cancels the job of the one before.
 */
package tv.arte.plus7.leanback.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.arte.plus7.core.common.coroutine.DispatcherProvider

import viewstate.ContentState as DataLoaded
import device.DeviceInfo
import viewstate.ErrorState as ErrorEvent

import kl.EmacZoneGroup
import kl.initialize

import tv.arte.plus7.presentation.search.SearchViewModel as BaseViewModel

import sj.ZoneFactory

import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacRoot as EmacV3Root
import tv.arte.plus7.core.model.emac.EmacZoneModel as EmacV3ZoneModel
import tv.arte.plus7.core.model.emac.Xiti
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import app.program.Zone as EmacZone

/**
 * Turns repository responses into zones by passing each zone model through ZoneFactory with the
 * device type, the video blocker and the current language.
 */
class SearchViewModelTv(
    private val emacRepository: EmacRepository,
    private val deviceInfo: DeviceInfo,
    private val preferenceFactory: PreferenceFactory,
    private val videoBlocker: VideoBlocker,
    private val dispatcher: DispatcherProvider,
) : BaseViewModel() {

    /**
     * Empty covers two cases: a response with no SEARCH_LISTING zone, and one whose listing zone
     * converts to null.
     */
    sealed class SearchState {
        object Empty : SearchState()
        data class Results(val searchZones: List<EmacZone>) : SearchState()
    }

    /**
     * Replaced by the stats of each successful search response, and null when that response has
     * none; load leaves it alone.
     */
    var xiti: Xiti? = null

    private val mutableState = MutableLiveData<SearchState>()
    val state: LiveData<SearchState> = mutableState

    /**
     * Written only when load gets a page with at least one zone, and sent again unchanged by
     * resetSearch.
     */
    private val mutableResults = MutableLiveData<EmacZoneGroup>()
    val results: LiveData<EmacZoneGroup> = mutableResults

    /**
     * Last searched text; it is empty before any search, after resetSearch and after a failed
     * search.
     */
    var query = String()

    private val mutableQuery = MutableLiveData<String>()

    /**
     * Cancelling the previous job stops an earlier, slower answer from overwriting the state of a
     * newer query.
     */
    private var searchJob: Job? = null

    /** The text typed into the search box, as the page last handed it on. */
    val searchQueryState: LiveData<String> = mutableQuery

    /** The zones of the search page shown before (or instead of) a search's results. */
    val suggestions: LiveData<List<EmacZone>> = results.map { it.zones }

    /** The zones a search found, under its query; none when it found nothing. */
    val searchResults: LiveData<EmacZoneGroup> = state.map { searchState ->
        EmacZoneGroup(query, (searchState as? SearchState.Results)?.searchZones ?: emptyList())
    }

    /** Takes [query] typed into the search box and searches it; [isSubmitted] asks for a fresh answer. */
    fun updateQuery(query: String, isSubmitted: Boolean) {
        // Set before searching, so searchQueryState follows the typed text even when search
        // returns early for a repeated query.
        mutableQuery.value = query
        search(query, isSubmitted)
    }

    /** Clears the search: the next query is searched anew and the search page's zones show again. */
    fun resetSearch() {
        query = String()
        mutableQuery.value = query
        // Setting the held group again makes LiveData emit again, so suggestions observers show
        // the page zones; if load has not yet succeeded there is nothing to send.
        results.value?.let { mutableResults.value = it }
    }

    init {
        initialize()
    }

    /**
     * refresh only shapes the loading display; the page is fetched again on every call.
     */
    override fun load(refresh: Boolean) {
        showLoading(refresh)
        viewModelScope.launch {
            return@launch withContext(dispatcher.io()) {
                emacRepository.fetchWithDefaults("SEARCH_HOME")
            }.foldSuspend({ emacV3Root ->
                onSearchEmacDataReceived(emacV3Root)
            }, { error ->
                dispatch(ErrorEvent(error))
            })
        }
    }

    override fun search(query: String?, refresh: Boolean) {
        when (query) {
            null -> return
            // The query is stored before the fetch starts, so repeating the same text returns here
            // unless refresh is asked for; a failed fetch clears the stored query.
            this.query -> if (!refresh) return
            else -> this.query = query
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            return@launch withContext(dispatcher.io()) {
                emacRepository.getSearch(
                    query = this@SearchViewModelTv.query,
                )
            }.foldSuspend({ emacV3Root: EmacV3Root ->
                val list: MutableList<EmacZone> = ArrayList()
                // Only the first SEARCH_LISTING zone is used and other zones are ignored, so the
                // list holds at most one zone.
                emacV3Root.zones.firstOrNull {
                    it.code == EmacModelEnums.CODE.SEARCH_LISTING
                }?.let { zoneFor(it).toZone()?.let { list.add(it) } }
                xiti = emacV3Root.stats?.xiti

                // For example, a query whose response holds a listing zone that converts gives
                // Results with one zone, and searchResults pairs it with that query.
                mutableState.value = when (list.isEmpty()) {
                    true -> {
                        SearchState.Empty
                    }
                    else -> {
                        SearchState.Results(
                            searchZones = list
                        )
                    }
                }

            }, { error ->
                this@SearchViewModelTv.query = String()
                dispatch(ErrorEvent(error))
            })
        }
    }

    private suspend fun onSearchEmacDataReceived(searchEmacData: EmacV3Root) {
        // Zones are converted on io; the run block then executes back in viewModelScope, where the
        // LiveData value is set.
        withContext(dispatcher.io()) {
            EmacZoneGroup(searchEmacData.metadata?.title ?: "",
                searchEmacData.zones.mapNotNull { zoneModel ->
                    zoneFor(zoneModel).toZone()
                })
        }.run {
            // A page whose zones all convert to null shows the empty view instead of replacing the
            // earlier suggestions.
            when (zones.isEmpty()) {
                true -> showEmpty()
                else -> {
                    mutableResults.value = this
                    dispatch(DataLoaded)
                }
            }
        }
    }

    /**
     * The language is read on each call, so every conversion uses the current preference.
     */
    private fun zoneFor(zoneModel: EmacV3ZoneModel) = ZoneFactory(
        zoneModel,
        deviceInfo.type,
        videoBlocker,
        preferenceFactory.languagePreferences.getLanguage(),
    )
}
