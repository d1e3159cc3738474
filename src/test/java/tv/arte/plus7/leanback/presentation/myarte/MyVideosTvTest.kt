/*
 * Checks the TV's my videos feature at three levels. The first is MyVideosViewModelTv built from
 * the app's view-model factory. The second is MyVideosFragmentTv added alone to a plain
 * FragmentActivity. The third is the full MainActivity reached from the launcher and its menu. The
 * account rule signs in and fills the favourites and history. Tests then poll, either the view
 * model's state or Compose semantics texts gathered by walking the view tree, until they match.
 * Navigation is checked through the intents Robolectric records as started. D-pad input goes
 * through press and holdKey, and through focus, which presses a key until a node showing the
 * wanted text is focused.
 */
package tv.arte.plus7.leanback.presentation.myarte

import android.app.Activity
import android.content.Intent
import android.media.tv.TvContract
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.HorizontalGridView
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import injection.TvComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import tv.arte.plus7.R
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.leanback.FragmentHostActivity
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.PlayerActivityTv
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.holdKey
import tv.arte.plus7.leanback.presentation.press
import tv.arte.plus7.leanback.presentation.contrastOnItsBackground
import android.widget.ListView
import android.widget.TextView
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import org.junit.Rule
import org.junit.Test
import tv.arte.plus7.leanback.presentation.TvAccountStandIn
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.compose.myvideos.MyVideosViewModelTv
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId

/**
 * The TV's "my videos" page: the signed-in user's favourites and last viewed programs as the
 * account stand-in keeps them, and deleting a whole list there.
 */
@RunWith(RobolectricTestRunner::class)
class MyVideosTvTest {

    /**
     * Every sign-in, favourite, watched-elsewhere and phoneCall step in these tests goes through
     * this rule, as do app and mapper.
     */
    @get:Rule
    val account = TvAccountStandIn()
    private val app get() = account.app
    private val mapper get() = account.mapper

    /**
     * Each call builds a new view model from the app component's factory in its own fresh
     * ViewModelStore, so two calls never share an instance.
     */
    private fun myVideos(): MyVideosViewModelTv {
        val factory = (app.component() as TvComponentImpl).viewModelFactoryProvider.get()
        return ViewModelProvider(ViewModelStore(), factory)[MyVideosViewModelTv::class.java]
    }

    /**
     * Null until the state is Content. Then each list is keyed by its AuthenticatedContentId and
     * holds its teasers' program ids, so one assertEquals can compare the whole map.
     */
    private fun MyVideosViewModelTv.shown(): Map<AuthenticatedContentId, List<String?>>? =
        (state.value as? MyVideosViewModelTv.State.Content)?.lists?.mapValues { (_, teasers) -> teasers.map { it.programId } }

    @Test
    fun theSignedInUserSeesTheirFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.addFavouriteOnThePhone("100001-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        account.watchedElsewhere("100004-000-A", 60)

        val viewModel = myVideos()
        // Polls until the view model reaches Content, because the lists arrive after the account's
        // requests answer.
        waitWhileTimePasses { viewModel.shown() != null }

        // Exactly two keys are expected; the favourites come in the order they were added on the
        // phone.
        assertEquals(
            mapOf(
                AuthenticatedContentId.FAVOURITES to listOf("100002-000-A", "100001-000-A"),
                // the most recently watched first
                AuthenticatedContentId.HISTORY to listOf("100004-000-A", "100003-000-A"),
            ),
            viewModel.shown(),
        )
    }

    @Test
    fun deletingTheFavouritesEmptiesThemOnTheAccountAndKeepsTheHistory() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        val viewModel = myVideos()
        waitWhileTimePasses { viewModel.shown() != null }
        // The later assertion shows that the history list still holds its program after this call.
        viewModel.onLastViewedDeleted()

        // deleteContent takes the delete action, the callback to run afterwards, and the affected
        // lists. The wait then watches the favourites list in the Content state become empty.
        viewModel.deleteContent(viewModel::deleteFavourites, viewModel::onFavouritesDeleted, listOf(AuthenticatedContentId.FAVOURITES))
        waitWhileTimePasses { viewModel.shown()?.get(AuthenticatedContentId.FAVOURITES)?.isEmpty() == true }

        assertEquals(listOf("100003-000-A"), viewModel.shown()?.get(AuthenticatedContentId.HISTORY))
        // openedCategory ends on FAVOURITES, the list just deleted.
        assertEquals(AuthenticatedContentId.FAVOURITES, viewModel.openedCategory.value)
        // The account side is checked directly: its favorites array has no entries left.
        assertEquals(0, mapper.readTree(account.phoneCall("me/data"))["favorites"].size())
    }

    @Test
    fun aSignedOutUserGetsTheSignInPromptInsteadOfLists() {
        val viewModel = myVideos()
        // Runs the main looper's queued work once, so the view model has settled before its state
        // is read; the signed-out case needs no polling.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MyVideosViewModelTv.State.SignedOut, viewModel.state.value)
    }

    /**
     * Gathers texts without merging. A Compose root gives its unmerged semantics tree, other
     * groups recurse into their children, and plain views give nothing. Calls with a SemanticsNode
     * in this class resolve to the member overload below.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives this node's Text values, then each child's, depth-first; orEmpty makes a node without
     * Text contribute nothing.
     */
    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }

    @Test
    fun theMyVideosPageShowsTheTitlesOfTheFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        // A bare FragmentActivity hosts the page, with neither the app's menu nor its host
        // activity around it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyVideosFragmentTv()).commitNow()
        // The titles of the favourite and the last viewed program, as the stand-in's content names them.
        waitWhileTimePasses { composeTexts(activity.window.decorView).containsAll(listOf("The River Delta", "Symphony in the Square")) }
    }

    /**
     * The TV app from the launcher, signed in with the code, with one favourite added on the TV from
     * its detail page (the D-pad on its favourite button, then OK), on the menu's My videos entry.
     */
    private fun myVideosFromTheMenu(): MainActivity {
        // Signs in before the detail page opens, so the favourite added there reaches the account,
        // whose favorites array is polled below.
        account.signInOnTheTv()
        // Starts the detail host with the fragment type and content id as extras, the same two
        // extras later checked on the intent My videos starts.
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, Intent(app, FragmentHostActivity::class.java)
            .putExtra("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.DETAIL_FRAGMENT).putExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", "100002-000-A")).setup().get()
        val add = detail.getString(R.string.program__favourite_action_add)
        waitFor("the detail page") { composeNodes(detail.window.decorView).any { add in composeTexts(it) } }
        // One DOWN, then RIGHT presses until the node showing the add label is focused; only then
        // does CENTER act on it.
        detail.press(KeyEvent.KEYCODE_DPAD_DOWN)
        detail.focus(add, KeyEvent.KEYCODE_DPAD_RIGHT)
        detail.press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitWhileTimePasses { mapper.readTree(account.phoneCall("me/data"))["favorites"].any { it.asText() == "100002-000-A" } }
        // Registers FakeTvProvider under TvContract.AUTHORITY before MainActivity starts, so the
        // launch's queries to that authority reach it.
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // Launched with the leanback launch intent, as from the TV launcher.
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup()
        waitFor("the main menu") { controller.get().mainFragment?.mainFragment != null }
        // newIntent hands a second intent, carrying MY_ARTE as the menu extra, to the running
        // activity instead of starting a new one.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.MY_ARTE))
        waitWhileTimePasses { "The River Delta" in pageTexts(controller.get()) }
        return controller.get()
    }

    /**
     * Reads texts from the first child of the My videos fragment's view only, so menu labels do
     * not count. The result is empty while another page is shown.
     */
    private fun pageTexts(activity: MainActivity): List<String> =
        (activity.mainFragment?.mainFragment as? MyVideosFragmentTv)?.view?.let { composeTexts((it as ViewGroup).getChildAt(0)) }.orEmpty()

    /** Moves with the D-pad [keyCode] until what shows [text] has the focus. */
    private fun Activity.focus(text: String, keyCode: Int) {
        // Checks and then presses, up to eight times; if the node already has focus, it returns
        // without any press. On failure it names the view holding the focus.
        repeat(8) {
            if (composeNodes(window.decorView).any { it.config.getOrNull(SemanticsProperties.Focused) == true && text in composeTexts(it) }) return
            press(keyCode)
        }
        throw AssertionError("$text never took the focus; focused: ${window.decorView.findFocus()}")
    }

    /** Moves down with the D-pad until the favourite's line has the focus. */
    private fun MainActivity.focusTheFavourite() = focus("The River Delta", KeyEvent.KEYCODE_DPAD_DOWN)

    @Test
    fun withTheDpadTheFavouriteTakesTheFocusAndOkOpensItsDetailPage() {
        val activity = myVideosFromTheMenu()

        activity.focusTheFavourite()
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        var started: Intent? = null
        // nextStartedActivity takes the intent off the queue, so the first non-null one is kept in
        // started and later polls do not replace it.
        waitWhileTimePasses { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        // The fragment type and content id are compared as one pair, so a failure reports both.
        assertEquals(RequestableFragmentType.DETAIL_FRAGMENT to "100002-000-A",
            started!!.getSerializableExtra("FRAGMENT_REQUESTED_EXTRA") to started!!.getStringExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA"))
        // The recorded intent is started as a real activity to confirm it shows the program's
        // title.
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, started).setup().get()
        waitFor("the detail page") { composeNodes(detail.window.decorView).any { "The River Delta" in composeTexts(it) } }
    }

    @Test
    fun aLongPressShowsTheSheetWhosePlayStartsThePlayerAndWhoseRemovalTakesTheFavouriteOff() {
        val activity = myVideosFromTheMenu()
        activity.focusTheFavourite()

        // OK held: the favourite's sheet shows and stays once OK is let go, nothing played.
        val watch = activity.getString(R.string.detail__action_watch)
        // holdKey gets the decor view, the key and the condition to wait for. The two checks after
        // it confirm that nothing was started and that the sheet is still up.
        holdKey(activity.window.decorView, KeyEvent.KEYCODE_DPAD_CENTER) { composeNodes(activity.window.decorView).any { watch in composeTexts(it) } }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(composeNodes(activity.window.decorView).any { watch in composeTexts(it) })

        // OK on its first action, Watch, plays; DOWN then OK on the removal takes the favourite off.
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = shadowOf(activity).nextStartedActivity
        // Watch starts PlayerActivityTv with the program id extra; the intent is only read here,
        // never run.
        assertEquals(PlayerActivityTv::class.java.name to "100002-000-A", player.component!!.className to player.getStringExtra("PLAYER_FRAGMENT_PROGRAM_ID"))
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The favourite leaves the page texts first and the account afterwards; the page still
        // shows the favourites label.
        waitWhileTimePasses { "The River Delta" !in pageTexts(activity) }
        waitWhileTimePasses { mapper.readTree(account.phoneCall("me/data"))["favorites"].isEmpty }
        assertTrue(activity.getString(R.string.app_favorites) in pageTexts(activity))
    }

    @Test
    fun oneBackOnAHeldFavouritesSheetLeavesTheFocusOnTheFavouriteWhereOkOpensItsDetailPage() {
        val activity = myVideosFromTheMenu()
        activity.focusTheFavourite()
        val watch = activity.getString(R.string.detail__action_watch)
        val sheetShown = { composeNodes(activity.window.decorView).any { watch in composeTexts(it) } }
        holdKey(activity.window.decorView, KeyEvent.KEYCODE_DPAD_CENTER, sheetShown)

        // One BACK closes the sheet, the focus back on the favourite; OK there opens its detail page.
        activity.press(KeyEvent.KEYCODE_BACK)
        // No wait after BACK. Together with the sheet being gone, the texts of all focused nodes
        // must be exactly the favourite's title.
        val focused = composeNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
        assertEquals(false to listOf("The River Delta"), sheetShown() to focused.flatMap { composeTexts(it) })
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        var started: Intent? = null
        // As above, the first recorded intent is kept once nextStartedActivity hands it over.
        waitWhileTimePasses { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("100002-000-A", started!!.getStringExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA"))
    }

    @Test
    fun leftOnHomesFirstCardOpensTheMenuWhereDownUpAndRightEnterMyVideosWithNoMenuListOverThePages() {
        account.signInOnTheTv()
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup().get()
        // These lambdas are re-evaluated on every call, so the waits see the current focus. inPage
        // walks the focus's parents to the current page's view. menuListShown requires the
        // secondary menu to be shown with a width. row finds the focus's nearest
        // HorizontalGridView.
        val focused = { activity.window.decorView.findFocus() }
        val inPage = { generateSequence(focused()) { it.parent as? View }.any { it == activity.mainFragment?.mainFragment?.view } }
        val menuListShown = { activity.findViewById<View>(R.id.secondary_menu).let { it.isShown && it.width > 0 } }
        val row = { generateSequence(focused()) { it.parent as? View }.filterIsInstance<HorizontalGridView>().firstOrNull() }
        // Waits until the focused card sits at adapter position 0 of its row and inside the page;
        // the menu list is hidden at that point.
        waitWhileTimePasses { row()?.let { it.getChildAdapterPosition(it.focusedChild) } == 0 && inPage() }
        assertFalse(menuListShown())

        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val headers = activity.mainFragment!!.headersSupportFragment
        waitWhileTimePasses { activity.mainFragment!!.isShowingHeaders && headers.verticalGridView.hasFocus() }
        assertTrue(menuListShown())
        // Six DOWN presses and one UP end on the entry whose position equals MY_ARTE's ordinal;
        // the page switches while the headers keep the focus.
        repeat(6) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        waitWhileTimePasses { activity.mainFragment?.mainFragment is MyVideosFragmentTv && headers.verticalGridView.hasFocus() }
        assertEquals(MenuItem.MY_ARTE.ordinal, headers.selectedPosition)
        // The menu covers the headers' own white labels; its labels read on the lime; My videos, the entry shown, alone stands out.
        assertTrue(activity.findViewById<ListView>(R.id.secondary_menu).width >= headers.verticalGridView.width)
        val labels = activity.findViewById<ListView>(R.id.secondary_menu).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }
        // Each label must reach a contrast of at least 4.5 against its own background, as computed
        // by contrastOnItsBackground.
        labels.forEach { assertTrue("${it.text}: ${contrastOnItsBackground(it)}", contrastOnItsBackground(it) >= 4.5) }
        // Keeps only the labels whose text color no other label shares; the My videos title must
        // be the only one.
        assertEquals(listOf(activity.getString(R.string.menu__my_arte_title)),
            labels.filter { label -> labels.count { it.currentTextColor == label.currentTextColor } == 1 }.map { it.text.toString() })

        // RIGHT leaves the headers, so the focus returns into the page and the menu list hides
        // again.
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitWhileTimePasses { !activity.mainFragment!!.isShowingHeaders && inPage() }
        assertFalse(menuListShown())
    }
}
