/*
 * Wraps the recent-search store kept by the app's suggestions provider. clearHistory runs the wipe
 * on the IO dispatcher, so suspending callers don't block their own thread.
 */
package tv.arte.plus7.mobile.presentation.search

import android.provider.SearchRecentSuggestions
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The search history the search and settings screens share.
 */
typealias SearchHistoryManager = SuggestionsQueryHelper

class SuggestionsQueryHelper(
    appContext: Context
) {

    val recentSuggestions = SearchRecentSuggestions(
        appContext,
        "tv.arte.plus7.ArteSuggestionsProvider",
        1,
    )

    suspend fun clearHistory() {
        withContext(Dispatchers.IO) {
            recentSuggestions.clearHistory()
        }
    }

}
