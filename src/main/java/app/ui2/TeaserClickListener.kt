package app.ui2

import android.view.View
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.teaserview.OnTeaserClickListener
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridFragment

/**
 * The library-internal kinds of this listener stand apart, in a file of library-internal copies.
 */
class TeaserClickListener(private val target: Any?, private val kind: Int) : OnTeaserClickListener {

    override fun onTeaserClick(teaser: ProgramTeaser, view: View) {
        // The tracking data is read at click time, not when the listener is created.
        with(target as CollectionGridFragment) {
            val collectionQuery = viewModel.trackingStats
            this.openTeaser(teaser, collectionQuery)
        }
    }
}
