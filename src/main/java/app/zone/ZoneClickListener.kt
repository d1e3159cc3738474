package app.zone

import android.view.View
import app.program.ProgramTeaser

/**
 * A tap on the next video plays it in the player screen hosting the view.
 */
class ZoneClickListener(
    private val kind: Int,
    private val owner: NextVideoView,
    private val teaser: ProgramTeaser
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment?.onTeaserClicked(teaser.programId, kind, false, null, null, null)
    }
}

/**
 * The accessibility target of the next video plays it, like a tap on its content.
 */
class NextVideoAccessibilityClickListener(
    private val owner: NextVideoView,
    private val teaser: ProgramTeaser
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.fragment?.onTeaserClicked(teaser.programId, 0, false, null, null, null)
    }
}
