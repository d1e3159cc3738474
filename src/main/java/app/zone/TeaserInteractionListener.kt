/*
 * Routes teaser taps from a collection's adapter to the owner's details fragment, which navigates
 * to the teaser's program. Download listeners are ignored.
 */
package app.zone

import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener

class TeaserInteractionListener(private val owner: CollectionView) : TeaserActionListener {
    override fun onTeaserClick(teaser: ProgramTeaser) {
        owner.fragment?.navigateTo(teaser.programId)
    }

    override fun setDownloadListener(
        teaser: ProgramTeaser?,
        listener: DownloadStatusListener?
    ) {
    }
}
