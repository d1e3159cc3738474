package tv.arte.plus7.leanback.presentation.myarte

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
import androidx.compose.ui.semantics.SemanticsActions
import tv.arte.plus7.R
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.leanback.FragmentHostActivity
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.PlayerActivityTv
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts as nodeTexts
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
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

    @get:Rule
    val account = TvAccountStandIn()
    private val app get() = account.app
    private val mapper get() = account.mapper

    private fun myVideos(): MyVideosViewModelTv {
        val factory = (app.component() as TvComponentImpl).viewModelFactoryProvider.get()
        return ViewModelProvider(ViewModelStore(), factory)[MyVideosViewModelTv::class.java]
    }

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
        waitWhileTimePasses { viewModel.shown() != null }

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
        viewModel.onLastViewedDeleted()

        viewModel.deleteContent(viewModel::deleteFavourites, viewModel::onFavouritesDeleted, listOf(AuthenticatedContentId.FAVOURITES))
        waitWhileTimePasses { viewModel.shown()?.get(AuthenticatedContentId.FAVOURITES)?.isEmpty() == true }

        assertEquals(listOf("100003-000-A"), viewModel.shown()?.get(AuthenticatedContentId.HISTORY))
        assertEquals(AuthenticatedContentId.FAVOURITES, viewModel.openedCategory.value)
        assertEquals(0, mapper.readTree(account.phoneCall("me/data"))["favorites"].size())
    }

    @Test
    fun aSignedOutUserGetsTheSignInPromptInsteadOfLists() {
        val viewModel = myVideos()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MyVideosViewModelTv.State.SignedOut, viewModel.state.value)
    }

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }

    @Test
    fun theMyVideosPageShowsTheTitlesOfTheFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyVideosFragmentTv()).commitNow()
        // The titles of the favourite and the last viewed program, as the stand-in's content names them.
        waitWhileTimePasses { composeTexts(activity.window.decorView).containsAll(listOf("The River Delta", "Symphony in the Square")) }
    }

    /**
     * The TV app from the launcher, signed in with the code, with one favourite added on the TV (as its
     * sheets add one), on the menu's My videos entry.
     */
    private fun myVideosFromTheMenu(): MainActivity {
        account.signInOnTheTv()
        account.graph.get(FavouriteManager::class.java).toggleFavourite("100002-000-A")
        waitWhileTimePasses { mapper.readTree(account.phoneCall("me/data"))["favorites"].any { it.asText() == "100002-000-A" } }
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup()
        waitFor("the main menu") { controller.get().mainFragment?.mainFragment != null }
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.MY_ARTE))
        waitWhileTimePasses { "The River Delta" in pageTexts(controller.get()) }
        return controller.get()
    }

    private fun pageTexts(activity: MainActivity): List<String> =
        (activity.mainFragment?.mainFragment as? MyVideosFragmentTv)?.view?.let { composeTexts((it as ViewGroup).getChildAt(0)) }.orEmpty()

    /**
     * A D-pad key as the TV's window takes it (down and up, or only the [action] given): a move the
     * views leave goes to the next view that takes focus.
     */
    private fun MainActivity.press(keyCode: Int, action: Int = -1) {
        val root = window.decorView
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[keyCode]
        if (action != KeyEvent.ACTION_UP && !root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) && direction != null) {
            root.findFocus()?.focusSearch(direction)?.requestFocus(direction) ?: root.restoreDefaultFocus()
        }
        if (action != KeyEvent.ACTION_DOWN) root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Moves down with the D-pad until the favourite's line has the focus. */
    private fun MainActivity.focusTheFavourite() {
        repeat(8) {
            if (composeNodes(window.decorView).any { it.config.getOrNull(SemanticsProperties.Focused) == true && "The River Delta" in nodeTexts(it) }) return
            press(KeyEvent.KEYCODE_DPAD_DOWN)
        }
        throw AssertionError("the favourite never took the focus; focused: ${window.decorView.findFocus()}")
    }

    @Test
    fun withTheDpadTheFavouriteTakesTheFocusAndOkOpensItsDetailPage() {
        val activity = myVideosFromTheMenu()

        activity.focusTheFavourite()
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        var started: Intent? = null
        waitWhileTimePasses { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(RequestableFragmentType.DETAIL_FRAGMENT to "100002-000-A",
            started!!.getSerializableExtra("FRAGMENT_REQUESTED_EXTRA") to started!!.getStringExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA"))
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, started).setup().get()
        waitFor("the detail page") { composeNodes(detail.window.decorView).any { "The River Delta" in composeTexts(it) } }
    }

    @Test
    fun aLongPressShowsTheSheetWhosePlayStartsThePlayerAndWhoseRemovalTakesTheFavouriteOff() {
        val activity = myVideosFromTheMenu()
        activity.focusTheFavourite()

        // OK held down: the favourite's sheet.
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN)
        val watch = activity.getString(R.string.detail__action_watch)
        waitFor("the sheet") { composeNodes(activity.window.decorView).any { watch in composeTexts(it) } }
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        tap(activity, watch)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivityTv::class.java.name to "100002-000-A", player.component!!.className to player.getStringExtra("PLAYER_FRAGMENT_PROGRAM_ID"))

        tap(activity, activity.getString(R.string.action__favorite_remove_long))
        waitWhileTimePasses { "The River Delta" !in pageTexts(activity) }
        waitWhileTimePasses { mapper.readTree(account.phoneCall("me/data"))["favorites"].isEmpty }
        assertTrue(activity.getString(R.string.app_favorites) in pageTexts(activity))
    }

    @Test
    fun leftOnHomesFirstCardOpensTheMenuWhereDownUpAndRightEnterMyVideosWithNoMenuListOverThePages() {
        account.signInOnTheTv()
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup().get()
        val focused = { activity.window.decorView.findFocus() }
        val inPage = { generateSequence(focused()) { it.parent as? View }.any { it == activity.mainFragment?.mainFragment?.view } }
        val menuListShown = { activity.findViewById<View>(R.id.secondary_menu).let { it.isShown && it.width > 0 } }
        val row = { generateSequence(focused()) { it.parent as? View }.filterIsInstance<HorizontalGridView>().firstOrNull() }
        waitWhileTimePasses { row()?.let { it.getChildAdapterPosition(it.focusedChild) } == 0 && inPage() }
        assertFalse(menuListShown())

        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val headers = activity.mainFragment!!.headersSupportFragment
        waitWhileTimePasses { activity.mainFragment!!.isShowingHeaders && headers.verticalGridView.hasFocus() }
        assertTrue(menuListShown())
        repeat(6) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        waitWhileTimePasses { activity.mainFragment?.mainFragment is MyVideosFragmentTv && headers.verticalGridView.hasFocus() }
        assertEquals(MenuItem.MY_ARTE.ordinal, headers.selectedPosition)

        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitWhileTimePasses { !activity.mainFragment!!.isShowingHeaders && inPage() }
        assertFalse(menuListShown())
    }

    /** Taps the sheet's action [label]. */
    private fun tap(activity: MainActivity, label: String) {
        waitFor(label) { composeNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsActions.OnClick) != null && label in nodeTexts(it) } }
        composeNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && label in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
