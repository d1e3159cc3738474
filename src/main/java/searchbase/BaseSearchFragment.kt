package searchbase

import android.view.View
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import app.auth.AuthManager
import app.program.Zone
import dialog.TeaserActionDialog
import presenter.TeaserCardClicks
import presenter.TeaserCardPresenter
import teaser.SearchItem
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.presentation.teaser.TeaserActionListener

/**
 * Base of the TV app's search page: leanback's search box over the results, which show as one row
 * of teaser cards per zone ([showResults]). What is typed reaches the page through its
 * [searchResultProvider] ([ResultsProvider]) as [onQueryChanged], an emptied box as [clearSearch].
 */
abstract class BaseSearchFragment : SearchSupportFragment(), TeaserActionListener {

    abstract var analytics: Analytics

    abstract var userStatusManager: AuthManager

    /** The rows the page shows under the search box. */
    val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

    /** What the search box hands its text to, as handed to [setSearchResultProvider]. */
    @set:JvmName("keepSearchResultProvider")
    @get:JvmName("keptSearchResultProvider")
    var searchResultProvider: SearchResultProvider? = null

    private val teaserCallbacks = TeaserCardClicks(this)

    /** Puts [query] into the search box; [submit] also submits it. */
    fun submitQuery(query: String, submit: Boolean) = setSearchQuery(query, submit)

    /** Shows one row of teaser cards per zone of [zones] that has teasers, under the zone's title. */
    fun showResults(zones: List<Zone>) {
        val rows = zones.filter { !it.ralsaNo.isNullOrEmpty() }.mapIndexed { index, zone ->
            val cards = ArrayObjectAdapter(TeaserCardPresenter(this, teaserCallbacks))
            cards.addAll(0, zone.ralsaNo.orEmpty())
            ListRow(HeaderItem(index.toLong(), zone.title.orEmpty()), cards)
        }
        rowsAdapter.setItems(rows, null)
    }

    /** The search box was emptied. */
    open fun clearSearch() = Unit

    /** The search box holds [query] (typed or submitted). */
    open fun onQueryChanged(query: String?) = Unit

    override fun onTeaserAction(view: View, item: SearchItem) {
        TeaserActionDialog.show(this, childFragmentManager, item, null)
    }
}
