/*
 * Drives a teaser's long-press sheet in Robolectric through HostActivity. HostActivity puts a
 * grid, the guide or the home in as the single fragment tagged PAGE, and records each navigator
 * call as a string in moves. Each test long-clicks a card by its title with longClick, which walks
 * up from the title's TextView to the first long-clickable ancestor. It then taps sheet actions
 * with tap, which finds a Compose semantics node that has both the label and an OnClick action.
 * Assertions compare the recorded moves, the texts on screen, and the account's lists, read back
 * through phoneCall or the FavouriteManager in the graph.
 */
package tv.arte.plus7.leanback.presentation.longpress

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.program.ProgramTeaser
import navigation.TeaserNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import teaser.SearchItem
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.leanback.presentation.TvPageHost
import tv.arte.plus7.leanback.presentation.TvAccountStandIn
import tv.arte.plus7.leanback.presentation.grid.GridFragmentTv
import tv.arte.plus7.leanback.presentation.guide.TvGuideFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.presentation.navigation.RequestableFragmentType

/**
 * The long-press sheet of a TV teaser: a long click on a card of a grid or of the home's rows shows
 * the teaser's actions over the page; they play it (a live teaser its live stream), open its page,
 * add it to the user's favourites or remove it from the history, as the account stand-in sees it.
 */
@RunWith(RobolectricTestRunner::class)
class LongPressSheetTest {

    /** A TV activity that shows a category's grid as the fragment host does, with a navigator that records its moves. */
    class HostActivity : TvPageHost(), TeaserNavigator.Provider {
        /**
         * Each navigator call appends one string, the kind followed by the program id, so a test
         * can compare the whole ordered list of moves with one assertEquals.
         */
        val moves = mutableListOf<String>()

        /**
         * navigator() returns this single object for every call, so all moves of one activity land
         * in the same list.
         */
        private val navigator = object : TeaserNavigator {
            override fun playProgram(programId: String?, deeplinkSource: String?) { moves += "play:$programId" }
            override fun playLive() { moves += "playLive" }
            override fun playTrailer(trailerProgramId: String) { moves += "trailer:$trailerProgramId" }
            override fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?) { moves += "detail:${teaser.programId}" }
        }

        override fun navigator(): TeaserNavigator = navigator

        /**
         * Replaces whatever sits in android.R.id.content with a new grid for code, tagged PAGE.
         * commitNow attaches it before returning, which lets showGrid look the tag up right
         * afterwards.
         */
        override fun showCategory(code: String, isSubcategory: Boolean) {
            val grid = GridFragmentTv()
            grid.arguments = GridFragmentTv.createArguments(null, code, false, RequestableFragmentType.GRID_FRAGMENT, false)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, grid, "PAGE").commitNow()
        }

        /**
         * Each show method replaces the previous page, so only one fragment is tagged PAGE at a
         * time, and casts it back to the type just added.
         */
        fun showGrid(code: String): GridFragmentTv {
            showCategory(code, false)
            return supportFragmentManager.findFragmentByTag("PAGE") as GridFragmentTv
        }

        fun showGuide(): TvGuideFragmentTv {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TvGuideFragmentTv(), "PAGE").commitNow()
            return supportFragmentManager.findFragmentByTag("PAGE") as TvGuideFragmentTv
        }

        fun showHome(): HomeFragmentTv {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragmentTv(), "PAGE").commitNow()
            return supportFragmentManager.findFragmentByTag("PAGE") as HomeFragmentTv
        }
    }

    /**
     * The rule owns the signed-in state and the app; mapper and graph are read through it on every
     * access instead of being captured once.
     */
    @get:Rule
    val account = TvAccountStandIn()
    private val mapper get() = account.mapper
    private val graph get() = account.graph

    /**
     * Fetches the account's data through phoneCall("me/data") and maps the named array to program
     * ids. An entry with a programId field gives that field's text; any other entry gives its own
     * text.
     */
    private fun accountList(name: String): List<String> =
        mapper.readTree(account.phoneCall("me/data"))[name].map { it["programId"]?.asText() ?: it.asText() }


    /**
     * Flattens the view tree depth-first, the view itself before its children.
     */
    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(view: View) = composeNodes(view)

    private fun texts(node: SemanticsNode) = composeTexts(node)

    /**
     * Collects every semantics text in the activity's window, which is where the sheet's labels
     * show up.
     */
    private fun texts(activity: HostActivity) = nodes(activity.window.decorView).flatMap(::texts)

    /** Taps the sheet's action labelled [label] once the sheet shows it. */
    private fun tap(activity: HostActivity, label: Int) {
        // Waits for the label first, because the sheet appears some time after the long click.
        // After that, first throws if no node with an OnClick action shows the text.
        val text = activity.getString(label)
        waitFor { text in texts(activity) }
        val node = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)
        }
        // Calls the semantics click action directly instead of sending a touch event; the !! fails
        // the test if the action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Long-clicks the card of [page] that shows [title]. */
    private fun longClick(page: androidx.fragment.app.Fragment, title: String) {
        // Waits until a TextView with exactly this title is in the page's tree, since cards appear
        // only after the page loads.
        waitFor { views(page.requireView()).any { it is TextView && it.text == title } }
        val label = views(page.requireView()).first { it is TextView && it.text == title }
        // The title is inside the card, so the search walks up the parents and stops where a
        // parent is no longer a View; first throws if no ancestor is long-clickable.
        val card = generateSequence(label) { it.parent as? View }.first { it.isLongClickable }
        // performLongClick returns true only when a listener handled the click, so a card that
        // ignores long clicks fails here.
        assertTrue(card.performLongClick())
    }

    /**
     * setup() takes the activity through create, start and resume, so fragment transactions can
     * commit immediately.
     */
    private fun start(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun aLongClickOnAGridCardShowsItsSheetWhoseActionsPlayAndOpenTheProgram() {
        val activity = start()
        longClick(activity.showGrid("DOR"), "The River Delta")

        // Watch is tapped first, and the sheet still shows the title and the favourite-add label
        // afterwards.
        tap(activity, R.string.detail__action_watch)
        val shown = texts(activity)
        assertTrue(shown.toString(), "The River Delta" in shown)
        assertTrue(shown.toString(), activity.getString(R.string.action__favorite_add_long) in shown)
        tap(activity, R.string.action__show_detail)
        // Two moves in tap order: play from Watch, then detail from the show-detail action.
        assertEquals(listOf("play:100002-000-A", "detail:100002-000-A"), activity.moves)

        // Back closes the sheet; the grid stays.
        activity.onBackPressedDispatcher.onBackPressed()
        // The sheet counts as closed once the show-detail label is no longer among the window's
        // texts.
        waitFor { activity.getString(R.string.action__show_detail) !in texts(activity) }
        assertTrue(views(activity.window.decorView).any { it is TextView && it.text == "The River Delta" && it.isShown })
    }

    @Test
    fun signedInTheFavouriteActionAddsTheProgramToTheAccountsFavourites() {
        account.signInOnTheTv()
        val activity = start()
        longClick(activity.showGrid("DOR"), "The River Delta")

        tap(activity, R.string.action__favorite_add_long)
        // The account list is polled, since the favourite reaches it only after a request.
        waitFor { "100002-000-A" in accountList("favorites") }
        // The sheet now offers to remove it again (once the TV's favourites hold it).
        waitFor { graph.get(FavouriteManager::class.java).isFavourite("100002-000-A") }
        tap(activity, R.string.action__favorite_remove_long)
        waitFor { "100002-000-A" !in accountList("favorites") }
    }

    @Test
    fun signedOutTheFavouriteTheAccountRefusesIsTakenBack() {
        val activity = start()
        val changes = mutableListOf<Boolean>()
        // The map is keyed by the listener with the program id as value, so this listener hears
        // that program's changes; each change appends its new state.
        graph.get(FavouriteManager::class.java).favouriteListeners[object : FavouriteManager.FavouriteListener {
            override fun onFavouriteChanged(programId: String, isFavourite: Boolean) { changes += isFavourite }
        }] = "100002-000-A"
        longClick(activity.showGrid("DOR"), "The River Delta")

        tap(activity, R.string.action__favorite_add_long)
        // Added on the TV first, then taken back when the account refuses the signed-out request.
        waitFor { changes == listOf(true, false) }
        waitFor { !graph.get(FavouriteManager::class.java).isFavourite("100002-000-A") }
        // Read once, after the rollback: nothing ever reached the account's favorites array.
        assertTrue(accountList("favorites").isEmpty())
    }

    @Test
    fun signedInTheHistoryActionRemovesAWatchedProgramFromTheAccountsLastViewed() {
        account.signInOnTheTv()
        account.watchedElsewhere("100002-000-A", 600)
        val activity = start()
        val grid = activity.showGrid("DOR")
        // Waits for the adapter to hold items before index 1 is read; the ?. and ?: 0 keep waiting
        // while the adapter is still null.
        waitFor { (grid.adapter?.size() ?: 0) > 0 }
        (grid.adapter.get(1) as SearchItem).setProgress(40)
        longClick(grid, "The River Delta")

        // A started program plays on or from its start.
        tap(activity, R.string.action__play_from_beginning)
        tap(activity, R.string.action__history_remove_long)
        waitFor { "100002-000-A" !in accountList("lastvieweds") }
        // Only the play move is recorded, because the history removal goes to the account and not
        // to the navigator.
        assertEquals(listOf("play:100002-000-A"), activity.moves)
    }

    @Test
    fun theLiveTeaserOfTheHomesRowsPlaysTheLiveStream() {
        val activity = start()
        // The home's row card titled Live channel is long-clicked; its Watch action calls
        // playLive, which takes no program id.
        longClick(activity.showHome(), "Live channel")

        tap(activity, R.string.detail__action_watch)
        assertEquals(listOf("playLive"), activity.moves)
    }

    @Test
    fun aProgramOfTheGuidesDayShowsItsSheetOverTheGuide() {
        val activity = start()
        // The guide's page view has no id of its own to hold the sheet.
        longClick(activity.showGuide(), "Symphony in the Square")

        tap(activity, R.string.detail__action_watch)
        assertEquals(listOf("play:100003-000-A"), activity.moves)
    }
}
