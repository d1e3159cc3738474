package tv.arte.plus7.mobile.presentation.search

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.program.Zone
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel

/**
 * What the search screen reads from its view model: the query, the search home zones shown while
 * there is none, and how far the results have been paged.
 */
abstract class SearchViewModel : UiStateViewModel() {

    abstract val serverSideTrackingRepository: ServerSideTrackingRepository

    /** Zones of the search home, shown while no query is entered. */
    abstract val availableTabsLive: MutableLiveData<List<Zone>>

    abstract val queryLiveData: LiveData<String>

    /** Whether a further page of results may be asked for. */
    abstract var canPaginate: Boolean

    /** Whether the screen's first load has been started. */
    abstract val initialLoadDone: Boolean

    /** The genre searched in last, and the one before it. */
    abstract val currentQuery: String?
    abstract val previousQuery: String?

    /** Loads the search home, or searches the current query again when pulled to refresh. */
    abstract fun load(pullToRefresh: Boolean)

    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected) load(!queryLiveData.value.isNullOrEmpty())
    }

    /**
     * Each genre pairs a filter title resource with its code. The codes run from "1" to "5" in
     * declaration order.
     */
    enum class SearchGenre(@StringRes val label: Int, val code: String) {
        DOCUMENTARIES(R.string.search__filter_title_genre_documentaries, "1"),
        MOVIES(R.string.search__filter_title_genre_movies, "2"),
        TV_SERIES(R.string.search__filter_title_genre_tvseries, "3"),
        TV_SHOWS(R.string.search__filter_title_genre_tvshows, "4"),
        CONCERTS(R.string.search__filter_title_genre_concerts, "5");
    }
}
