package tv.arte.plus7.leanback.presentation.longpress

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.program.ProgramTeaser
import navigation.TeaserNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.TvPageHost
import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.grid.GridFragmentTv
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.presentation.navigation.RequestableFragmentType

/**
 * The long-press sheet of a TV teaser: a long click on a card of a page shows the teaser's
 * actions over the page; they play it, open its page or change its favourite.
 */
@RunWith(RobolectricTestRunner::class)
class LongPressSheetTest {

    /** A TV activity that shows a category's grid as the fragment host does, with a navigator that records its moves. */
    class HostActivity : TvPageHost(), TeaserNavigator.Provider {
        val moves = mutableListOf<String>()

        private val navigator = object : TeaserNavigator {
            override fun playProgram(programId: String?, deeplinkSource: String?) { moves += "play:$programId" }
            override fun playLive() { moves += "playLive" }
            override fun playTrailer(trailerProgramId: String) { moves += "trailer:$trailerProgramId" }
            override fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?) { moves += "detail:${teaser.programId}" }
        }

        override fun navigator(): TeaserNavigator = navigator

        override fun showCategory(code: String, isSubcategory: Boolean) {
            val grid = GridFragmentTv()
            grid.arguments = GridFragmentTv.createArguments(null, code, false, RequestableFragmentType.GRID_FRAGMENT, false)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, grid, "GRID").commitNow()
        }

        fun showGrid(code: String): GridFragmentTv {
            showCategory(code, false)
            return supportFragmentManager.findFragmentByTag("GRID") as GridFragmentTv
        }
    }

    @get:Rule
    val standIn = TvStandIn()

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).let { it + it.flatMap(::below) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun below(node: SemanticsNode): List<SemanticsNode> =
        generateSequence(node.children) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: HostActivity) = nodes(activity.window.decorView).flatMap(::texts)

    private fun tap(activity: HostActivity, text: String) {
        val node = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Long-clicks the card of the grid showing [title]. */
    private fun longClick(activity: HostActivity, grid: GridFragmentTv, title: String) {
        waitFor { views(grid.requireView()).any { it is TextView && it.text == title } }
        val card = views(grid.requireView()).first { it is TextView && it.text == title }.parent as View
        card.performLongClick()
    }

    @Test
    fun aLongClickOnACardShowsItsSheetWhoseActionsPlayAndOpenTheProgram() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val grid = activity.showGrid("DOR")
        longClick(activity, grid, "The River Delta")

        val watch = activity.getString(R.string.detail__action_watch)
        waitFor { watch in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "The River Delta" in shown)
        assertTrue(shown.toString(), activity.getString(R.string.action__show_detail) in shown)

        tap(activity, watch)
        tap(activity, activity.getString(R.string.action__show_detail))
        assertEquals(listOf("play:100002-000-A", "detail:100002-000-A"), activity.moves)
    }
}
