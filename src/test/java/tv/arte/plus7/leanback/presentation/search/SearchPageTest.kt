package tv.arte.plus7.leanback.presentation.search

import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.openInTvActivity
import org.junit.Rule
import android.os.Bundle
import androidx.leanback.widget.ListRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import teaser.SearchItem

/**
 * The TV search page, opened as the main menu opens it: the search page's zones show first, a
 * query typed into the box shows the stand-in's hits as a row of teasers.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    @get:Rule
    val standIn = TvStandIn()
    private val server get() = standIn.server

    /** Each row's title and the titles of its teasers. */
    private fun rows(page: SearchFragmentTv): List<Pair<String, List<String>>> =
        (0 until page.rowsAdapter.size()).map { page.rowsAdapter.get(it) as ListRow }.map { row ->
            row.headerItem.name to (0 until row.adapter.size()).map { (row.adapter.get(it) as SearchItem).title }
        }

    /** The search page as the main menu builds it, with the query the menu stages (none here). */
    private fun open(): SearchFragmentTv {
        val page = openInTvActivity(SearchFragmentTv().apply { arguments = Bundle().apply { putString("SEARCH_QUERY", null) } })
        waitFor { rows(page).isNotEmpty() }
        assertEquals(listOf("Highlights" to listOf("Mountains of the North", "The River Delta")), rows(page))
        return page
    }

    @Test
    fun aQueryShowsTheStandInsHitsAsARowOfTeasers() {
        val page = open()

        page.setSearchQuery("jazz", true)
        waitFor { rows(page).firstOrNull()?.first == "Results" }
        assertEquals(listOf("Results" to listOf("Night Jazz Session")), rows(page))
        assertEquals("jazz", page.searchQuery)
    }

    @Test
    fun aQueryWithoutHitsShowsNoRowsAndAnEmptiedBoxBringsBackTheSearchPage() {
        val page = open()

        page.setSearchQuery("zzzz", true)
        waitFor { rows(page).isEmpty() }

        page.setSearchQuery("", false)
        waitFor { rows(page).isNotEmpty() }
        assertEquals(listOf("Highlights" to listOf("Mountains of the North", "The River Delta")), rows(page))
    }
}
