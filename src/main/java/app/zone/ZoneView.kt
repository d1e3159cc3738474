package app.zone

import androidx.constraintlayout.motion.widget.MotionLayout
import app.program.ProgramTeaser
import app.program.Zone
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

/**
 * A zone shown under the player's details (next video or collection slider).
 */
interface ZoneView {
    val view: MotionLayout

    fun bindZone(
        zone: Zone,
        headerTitle: String?,
        programId: String?,
        fragment: BasePlayerDetailsFragment?,
        longClickListener: TeaserContextMenuListener,
        scrollTo: Boolean,
        teaserCallback: TeaserDownloadBinder?
    )

    /** i is a side padding in pixels; 0 selects the default. */
    fun applyPadding(i: Int)

    fun refreshTeaser(id: String?)

    fun showTeasers(nextPage: String?, newTeasers: List<ProgramTeaser>)

    /**
     * The screen hosting zone views: opens the links their teasers lead to.
     */
    interface ZoneListener {
        fun navigateTo(link: String?)
    }
}
