package app.ui

import android.view.View
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment

/**
 * Casts target to ConcertGenresFragment. The library-internal kinds of this callback stand in
 * a file of library-internal copies.
 */
class CallbackAdapter(@JvmField val target: Any) :
    TeaserContextMenuListener {
    override fun showContextMenu(
        teaser: ProgramTeaser,
        view: View,
    ) = with(target as ConcertGenresFragment) {
        openTeaser(teaser, viewModel.trackingStats)
    }
}
