package navigation

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.program.ProgramTeaser

/**
 * The navigator of a view or page shown in [activity]: it makes its moves through the navigator
 * of the activity (a [TeaserNavigator.Provider], as the TV app's activities are); in an activity
 * without one the moves are dropped.
 */
open class FragmentNavigator(val activity: FragmentActivity) : TeaserNavigator {

    private val host: TeaserNavigator?
        get() = (activity as? TeaserNavigator.Provider)?.navigator()?.takeIf { it !== this }

    /** Plays the program [programId] (the play key on a teaser card). */
    fun openProgram(programId: String, deeplinkSource: String?) = playProgram(programId, deeplinkSource)

    override fun playProgram(programId: String?, deeplinkSource: String?) {
        host?.playProgram(programId, deeplinkSource)
    }

    override fun playLive() {
        host?.playLive()
    }

    override fun playTrailer(trailerProgramId: String) {
        host?.playTrailer(trailerProgramId)
    }

    override fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?) {
        host?.openDetail(teaser, pair)
    }
}
