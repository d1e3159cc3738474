/*
 * Checks that SuggestionsQueryHelper.clearHistory empties the search history. The app's
 * suggestions provider is registered with Robolectric under its authority. Rows are written
 * straight through the content resolver and read back through the search-suggestion query URI.
 */
package tv.arte.plus7.mobile.presentation.search

import android.app.SearchManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.data.domain.suggestionsprovider.ArteSuggestionsProvider
import tv.arte.plus7.core.data.domain.suggestionsprovider.SuggestionsTestApplication

/**
 * The search screen's history helper against the app's suggestions provider, registered under the
 * authority the manifest gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SuggestionsTestApplication::class)
class SuggestionsQueryHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val authority = "tv.arte.plus7.ArteSuggestionsProvider"

    init {
        // JUnit makes a new instance for each test, so this runs and registers the provider before
        // every test method.
        Robolectric.setupContentProvider(ArteSuggestionsProvider::class.java, authority)
    }

    /**
     * Writes one history row with the same text as display text and as query; the date value
     * decides the order in which suggestions come back.
     */
    private fun save(query: String, date: Long) {
        context.contentResolver.insert(
            Uri.parse("content://$authority/suggestions"),
            ContentValues().apply {
                put("display1", query)
                put("query", query)
                put("date", date)
            },
        )
    }

    /**
     * The prefix goes in as the only selection argument; each row's SUGGEST_COLUMN_TEXT_1 is read
     * until moveToNext returns false, and use closes the cursor.
     */
    private fun suggest(prefix: String): List<String> {
        val uri = Uri.parse("content://$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        return context.contentResolver.query(uri, null, null, arrayOf(prefix), null)!!.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)
            generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
        }
    }

    @Test
    fun clearHistoryRemovesEverySavedQueryFromTheSuggestions() = runBlocking {
        save("mountains", 1)
        save("city kitchens", 2)
        // The row saved with date 2 comes before the one with date 1, so newer entries come first,
        // and an empty prefix lists all of them.
        assertEquals(listOf("city kitchens", "mountains"), suggest(""))

        SuggestionsQueryHelper(context).clearHistory()

        assertEquals(emptyList<String>(), suggest(""))
    }
}
