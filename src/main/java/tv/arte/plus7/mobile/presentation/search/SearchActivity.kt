/*
 * Hosts a SearchFragment in its layout and passes any search query from a later intent to that
 * fragment's search view, submitting it.
 */
package tv.arte.plus7.mobile.presentation.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import tv.arte.plus7.R

open class SearchActivity : SearchArteActivityBase() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.search_activity)
        // Only on first creation: after recreation the fragment manager restores the tagged
        // fragment, so adding it again would duplicate it.
        if (null == savedInstanceState) {
            val fragment = SearchFragment()
            supportFragmentManager.commit {
                this.add(R.id.fragment_search, fragment, "SEARCH_FRAGMENT_TAG")
            }
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            // A missing query or fragment leaves the search view unchanged.
            intent.getStringExtra(SearchManager.QUERY)?.let { query ->
                (supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT_TAG") as? SearchFragment)?.binding?.searchView?.setQuery(query, true)
            }
        }
    }
}
