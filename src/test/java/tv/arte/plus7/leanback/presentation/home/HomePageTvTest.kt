/*
 * Shows the TV home page in a small leanback activity whose navigator only records what it is
 * asked to open, and checks the rows built from the local content server. Some tests also launch
 * the real MainActivity as the TV launcher does, to check focus, the sheet shown on a held OK key,
 * and text contrast. RecordingNavigator turns each call into one short string in opened, such as
 * "detail:<id>" or "live", so a test can compare the whole list. rows reads the page's adapter
 * into a map from each row header to its teaser titles. The failure test closes the server and
 * later restarts it on the same port before asking the page to retry.
 */
package tv.arte.plus7.leanback.presentation.home

import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import tv.arte.plus7.leanback.presentation.holdKey
import tv.arte.plus7.leanback.presentation.contrastOnItsBackground
import android.media.tv.TvContract
import android.os.Looper
import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.R
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.leanback.presentation.teaser.TeaserViewImplTv
import org.junit.Rule
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ListRow
import app.navigation.model.NavigationObject
import app.program.ProgramTeaser
import navigation.TeaserNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.LocalServer
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.presentation.base.grid.GridType
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * The TV home page in a TV activity: the home page's zones come from the content stand-in and show
 * as rows of teasers; a picked teaser opens through the activity's navigator, a held one shows its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageTvTest {

    /** The activity's navigator: records what the page opens. */
    class RecordingNavigator(activity: FragmentActivity) : Navigator(activity), TeaserNavigator {
        /**
         * Filled in call order, and never cleared within a test; tests compare it whole or use
         * single().
         */
        val opened = mutableListOf<String>()

        override fun navigateTo(navigateResult: NavigationObject, source: String?, closeCurrent: Boolean, pair: Pair<View, TeaserInterface>?) {
            // Records as "path:id". Like "detail:<id>", it ends in ":<id>", so the click test
            // accepts either route.
            opened += "${navigateResult.path}:${navigateResult.id}"
        }

        override fun openDetail(id: String?, pair: Pair<View, TeaserInterface>?, deeplinkSource: String?) {
            opened += "detail:$id"
        }

        override fun openUri(uri: Uri?) { opened += "uri:$uri" }
        override fun openIntent(intent: Intent?) { opened += "intent" }
        override fun openWebUrl(url: String?) { opened += "web:$url" }
        override fun openCollection(id: String?, collectionUniverse: RequestParamValues.Lang?, closeCurrent: Boolean, pair: Pair<View, TeaserInterface>?, deeplinkSource: String?) {
            opened += "collection:$id"
        }
        /**
         * Each remaining override appends one fixed tag, plus its main argument where it has one,
         * and does nothing else.
         */
        override fun openHomePage(emacPageCode: String, addToBackStack: Boolean) { opened += "page:$emacPageCode" }
        override fun openGridType(videoType: GridType, addToBackStack: Boolean) { opened += "grid:$videoType" }
        override fun openHomeMenu(closeCurrent: Boolean) { opened += "home" }
        override fun openLiveMenu() { opened += "live" }
        override fun openMyArteMenu() { opened += "club" }
        override fun openConcertMenu(addToBackStack: Boolean) { opened += "concert" }
        override fun openGuide(closeCurrent: Boolean) { opened += "guide" }
        override fun openSearch(query: String?) { opened += "search:$query" }
        override fun openLoginScreen() { opened += "login" }
        override fun openSettings(settingsSection: String?, settingsSubsection: String?, closeCurrent: Boolean, resetBackstack: Boolean) { opened += "settings" }
        override fun goBack(closeCurrent: Boolean) { opened += "back" }
        override fun exit(closeCurrent: Boolean) { opened += "exit" }
        override fun playProgram(programId: String?, deeplinkSource: String?) { opened += "play:$programId" }
        override fun playLive() { opened += "playLive" }
        override fun playTrailer(trailerProgramId: String) { opened += "trailer:$trailerProgramId" }
        override fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?) { opened += "detail:${teaser.programId}" }
    }

    /** A TV activity whose navigator opens what its pages pick, as the app's main activity does. */
    class HostActivity : ArteTvActivity(), TeaserNavigator.Provider {
        /**
         * Lazy, so one recording instance is created on first use and shared by navigator() and
         * the test's direct reads; the deeplink resolver is attached as it is built.
         */
        val navigator by lazy {
            RecordingNavigator(this).also { it.deeplinkResolver = component.appComponent.exposeDeeplinkResolver() }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so views inflated afterwards use the
            // leanback theme.
            setTheme(androidx.leanback.R.style.Theme_Leanback)
            super.onCreate(savedInstanceState)
        }

        override fun navigator(): TeaserNavigator = navigator
    }

    @get:Rule
    val standIn = TvStandIn()
    /**
     * Delegated to the rule's server property, so assigning a new server here replaces the rule's
     * server.
     */
    private var server by standIn::server

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * commitNow adds the page synchronously, so it is attached when the pair is returned.
     */
    private fun show(): Pair<HostActivity, HomeFragmentTv> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = HomeFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    /** Each row's header and the titles of its teasers. */
    private fun rows(page: HomeFragmentTv): Map<String?, List<String>> {
        // With no adapter yet the result is an empty map, so a poll can call this before the page
        // has built its rows.
        val adapter = page.adapter ?: return emptyMap()
        // Items that are not ListRows, and row items that are not teasers, are skipped. associate
        // keeps insertion order, which makes the order of keys checkable, but a repeated header
        // name keeps only the last of those rows.
        return (0 until adapter.size()).mapNotNull { adapter.get(it) as? ListRow }.associate { row ->
            row.headerItem?.name to (0 until row.adapter.size()).mapNotNull { (row.adapter.get(it) as? TeaserInterface)?.title }
        }
    }

    @Test
    fun theHomeShowsThePagesZonesAsRowsAndAPickedTeaserOpensThroughTheNavigator() {
        val (activity, page) = show()

        waitFor { rows(page).isNotEmpty() }
        val rows = rows(page)
        // Compares the row headers in display order.
        assertEquals(listOf("Highlights", "Live", "Series", "Concerts"), rows.keys.toList())
        assertEquals("Mountains of the North", rows.getValue("Highlights").first())

        // The cards show in the rows; a click on one opens its teaser through the activity's navigator.
        waitFor { views(page.requireView()).any { it is TextView && it.text == "Mountains of the North" } }
        val title = views(page.requireView()).first { it is TextView && it.text == "Mountains of the North" }
        // Walks up from the title through its parents to the first view with a click listener,
        // which is taken as the card; the walk ends when a parent is not a View.
        val card = generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }
        card.performClick()
        waitFor { activity.navigator.opened.isNotEmpty() }
        // The message shows everything recorded. single() also fails if the click opened more than
        // one thing.
        assertTrue(activity.navigator.opened.toString(), activity.navigator.opened.single().endsWith(":100001-000-A"))
    }

    @Test
    fun aPickedLiveStreamTeaserOpensTheLiveMenu() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        // A teaser flagged only as a live stream is opened directly, without any page.
        activity.navigator.openTeaser(Teaser(liveStream = true), null)

        // The only recorded call is openLiveMenu; no detail page or playback call is made.
        assertEquals(listOf("live"), activity.navigator.opened)
    }

    @Test
    fun holdingOkOnTheFocusedCardOfTheLaunchedAppShowsItsSheetAndLettingGoStartsNothing() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // Launches MainActivity with the launcher's leanback intent, so it starts on its real home
        // page.
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor("a card with the focus") { activity.window.decorView.findFocus() is TeaserViewImplTv }
        val card = activity.window.decorView.findFocus()

        // OK held on the card the home starts on: its sheet shows and stays once OK is let go, nothing played.
        val watch = activity.getString(R.string.detail__action_watch)
        // The sheet counts as shown when a Compose node carries the localized "watch" action text.
        val sheetShown = { composeNodes(activity.window.decorView).any { watch in composeTexts(it) } }
        holdKey(activity.window.decorView, KeyEvent.KEYCODE_DPAD_CENTER, sheetShown)
        // No activity was started by holding or releasing OK, so nothing began playing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(sheetShown())

        // One BACK closes the sheet, the focus back on the card.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // Runs the main looper's pending work, so the back handling and the focus change are
        // finished before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks both results in one assertion: the sheet is gone, and the focus is back on the
        // same card view as before.
        assertEquals(false to card, sheetShown() to activity.window.decorView.findFocus())
    }

    @Test
    fun theFirstRowTitleOfTheLaunchedAppsHomeReadsOnItsBackground() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup().get()
        // The first row's title, shown on the page behind the rows.
        val titles = { views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text == "Highlights" } }
        waitFor("the first row's title") { titles().isNotEmpty() }
        // Each shown "Highlights" title must reach a contrast ratio of 4.5; the message gives the
        // text and the measured ratio.
        titles().forEach { assertTrue("${it.text}: ${contrastOnItsBackground(it)}", contrastOnItsBackground(it) >= 4.5) }
    }

    @Test
    fun aProgramRemovedFromTheHistoryStaysInPlaceMarkedRemoved() {
        val (_, page) = show()
        // Waits until the zones exist, because a removal only makes sense on loaded zones.
        waitFor { page.viewModel.focusedZones.value != null }
        val before = page.viewModel.focusedZones.value!!.zones

        page.onHistoryRemoved("100001-000-A")

        val after = page.viewModel.focusedZones.value!!.zones
        // The removal keeps every entry and its order: the list of program ids is unchanged.
        assertEquals(before.map { it.programId }, after.map { it.programId })
        // The number of entries marked removed equals the number of times that id occurred; if it
        // appeared twice, two entries are marked.
        assertEquals(before.count { it.programId == "100001-000-A" }, after.count { it.removed })
        // No other program is marked removed.
        assertTrue(after.filter { it.removed }.all { it.programId == "100001-000-A" })
    }

    @Test
    fun aFailedLoadShowsNoRowsAndItsRetryLoadsThem() {
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        val (_, page) = show()

        // A false loading flag means the failed load has finished, so the empty rows are a final
        // result and not a load still in progress.
        waitFor { page.viewModel.loadingLiveData.value == false }
        assertTrue(rows(page).isEmpty())

        // Assigning here restarts the server on the same port through the rule's delegated
        // property.
        server = LocalServer.start(port)
        page.onRetry()
        waitFor { rows(page).isNotEmpty() }
        assertEquals("Mountains of the North", rows(page).getValue("Highlights").first())
    }
}
