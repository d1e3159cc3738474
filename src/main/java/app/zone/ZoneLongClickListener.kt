/*
 * A long press on the next-video card opens the owner's context menu for its teaser. The event is
 * always reported as consumed.
 */
package app.zone

import android.view.View
import app.program.ProgramTeaser

class ZoneLongClickListener(
    private val view: NextVideoView,
    private val teaser: ProgramTeaser
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val lf = view.longClickListener
        lf?.showContextMenu(teaser, v!!)
        return true
    }
}
