package app.ui2

import android.view.View
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.teaserview.OnTeaserClickListener
import tv.arte.plus7.mobile.presentation.search.SearchFragment

/**
 * The library-internal kinds of this listener stand apart, in a file of library-internal copies.
 */
class SearchTeaserListener(val action: Any?) : OnTeaserClickListener {

    override fun onTeaserClick(teaser: ProgramTeaser, view: View) {
        with(action as SearchFragment) {
            val searchQuery = viewModel.trackingStats
            openTeaser(teaser, searchQuery)
        }
    }
}
