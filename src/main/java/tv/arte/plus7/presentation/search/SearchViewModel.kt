package tv.arte.plus7.presentation.search

import androidx.annotation.StringRes
import tv.arte.plus7.R
import tv.arte.plus7.viewmodel.BaseViewModel

abstract class SearchViewModel : BaseViewModel() {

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
