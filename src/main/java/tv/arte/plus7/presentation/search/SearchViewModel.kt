package tv.arte.plus7.presentation.search

import androidx.annotation.StringRes
import tv.arte.plus7.R
import tv.arte.plus7.viewmodel.BaseViewModel
import viewstate.EmptyState
import viewstate.ViewState

abstract class SearchViewModel : BaseViewModel() {

    /** Searches [query]; [refresh] asks for a fresh answer rather than the last one. */
    open fun search(query: String?, refresh: Boolean) = Unit

    /** Publishes that a load runs; [refresh] tells whether it bypasses what is shown. */
    fun showLoading(refresh: Boolean) = startLoading(refresh)

    /** Publishes that the load found nothing to show. */
    fun showEmpty() = setViewState(EmptyState)

    /** Publishes [state], the outcome of a load. */
    fun dispatch(state: ViewState) = setViewState(state)

    /**
     * Each genre pairs a filter title resource with its code. The codes run from "1" to "5" in
     * declaration order.
     */
    enum class SearchGenre (@StringRes val label: Int, val code: String) {
        DOCUMENTARIES(
            R.string.search__filter_title_genre_documentaries,
            "1"
        ),
        MOVIES(
            R.string.search__filter_title_genre_movies,
            "2"
        ),
        TV_SERIES(
            R.string.search__filter_title_genre_tvseries,
            "3"
        ),
        TV_SHOWS(
            R.string.search__filter_title_genre_tvshows,
            "4"
        ),
        CONCERTS(
            R.string.search__filter_title_genre_concerts,
            "5"
        );
    }
}
