package searchbase

import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ObjectAdapter

/** Hands the search box's text to [page] and shows [page]'s rows as the results. */
class ResultsProvider(private val page: BaseSearchFragment) : SearchSupportFragment.SearchResultProvider {

    override fun getResultsAdapter(): ObjectAdapter = page.rowsAdapter

    override fun onQueryTextChange(newQuery: String): Boolean {
        if (newQuery.isEmpty()) page.clearSearch() else page.onQueryChanged(newQuery)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        page.onQueryChanged(query)
        return true
    }
}
