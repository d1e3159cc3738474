package navigation

import android.view.View
import app.program.ProgramTeaser

/** The moves a TV teaser's menu makes: play it, its live stream or trailer, or open its detail. */
interface TeaserNavigator {
    fun playProgram(programId: String?, deeplinkSource: String?)
    fun playLive()
    fun playTrailer(trailerProgramId: String)
    fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?)

    /** An activity that navigates for the screens it shows. */
    interface Provider {
        fun navigator(): TeaserNavigator?
    }
}
