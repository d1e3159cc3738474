/*
 * Starts the TV app under Robolectric against a local server, whose base URL reaches the app
 * through the EnvironmentHost system property, with FakeTvProvider registered under the TV
 * contract's authority. Most tests store German as the selected language, launch MainActivity
 * through the leanback launch intent and wait with waitFor until the main menu shows its home
 * page. Navigation is then checked through the intents the activity starts, read from its shadow's
 * queue. Where the opened page matters, the test builds FragmentHostActivity or PlayerActivityTv
 * from that intent. setUp must run before any launch, and tearDown restores the locale, clears the
 * property and closes the server.
 */
package tv.arte.plus7.leanback

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.tv.TvContract
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.PageRow
import java.util.Locale
import onboardingscreen.OnboardingFragmentTv
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.presentation.grid.GridFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.leanback.presentation.myarte.login.LoginFragmentTv
import tv.arte.plus7.leanback.presentation.player.PlayerFragmentTv
import tv.arte.plus7.leanback.presentation.search.SearchFragmentTv
import tv.arte.plus7.leanback.presentation.settings.SettingsFragmentTv
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import tv.arte.plus7.viewmodel.Teaser

/**
 * The TV app as Android starts it: the TV manifest's Application and its leanback launcher
 * activity, past the language choice and the onboarding, to the main menu and its pages; and the
 * host activity that opens a page by its requested fragment type.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A new server for each test, started in setUp and closed in tearDown.
     */
    private lateinit var server: LocalServer
    /**
     * Read when the test instance is built, before any test changes it, and restored in tearDown,
     * since Locale.setDefault is JVM-wide.
     */
    private val defaultLocale = Locale.getDefault()
    /**
     * A getter, so each read fetches the application Robolectric holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ArteTvApplication

    /**
     * JUnit applies this rule around each test.
     */
    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        // Set before any activity is built, so the app's reads of EnvironmentHost.PROPERTY find
        // the local server's base URL.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        // The TV's home screen keeps the app's channels.
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        // Cleared so that no later test sees this test's server address.
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    /** The TV launcher's start of the app: the intent of its LEANBACK_LAUNCHER entry. */
    private fun launch(): ActivityController<MainActivity> {
        // The !! fails the test if the manifest has no leanback launcher entry; the next line
        // checks that this entry is MainActivity.
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start, post-create, resume and visible, as a
        // launch would.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The page the main menu shows beside its rows. */
    private fun MainActivity.page(): Fragment? = mainFragment?.mainFragment

    @Test
    fun aStartWithAStoredLanguageShowsTheMainMenuOnItsHomePage() {
        // With a language stored under this key, the start goes to the main menu without asking
        // for one, as this test checks.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")

        val activity = launch().get()

        // Requiring selectedPosition past 0 waits until the selection has left the first row, the
        // logo, for an entry.
        waitFor("the main menu") { activity.page() is HomeFragmentTv && activity.mainFragment!!.selectedPosition > 0 }
        val main = activity.mainFragment!!
        // One menu row per menu entry, the logo first, and the home entry selected.
        val rows = (0 until main.adapter.size()).map { (main.adapter.get(it) as PageRow).headerItem.id }
        // Header ids in adapter order equal the MenuItem ids in enum order, so the menu follows
        // the enum's order.
        assertEquals(MenuItem.values().map { it.id }, rows)
        // The home entry's index in the enum is the selected row; this holds only because the rows
        // follow enum order.
        assertEquals(MenuItem.values().indexOf(MenuItem.HOME), main.selectedPosition)
        assertNull(activity.supportFragmentManager.findFragmentByTag(BaseOnboardingActivity.ONBOARDING_TAG))
    }

    @Test
    fun aFirstStartTakesTheDeviceLanguageAndGoesThroughTheOnboardingToTheMainMenu() {
        // German is a language the app has, so it is taken without asking, as checked below.
        Locale.setDefault(Locale.GERMANY)
        // A new install: nothing says the onboarding was gone through.
        app.preferenceFactory.trackingPreferences.preferences.remove2(OnboardingFragmentTv.ONBOARDING_DONE_KEY)

        val activity = launch().get()

        waitFor("the onboarding") { activity.supportFragmentManager.findFragmentByTag(BaseOnboardingActivity.ONBOARDING_TAG) != null }
        assertEquals("de", app.preferenceFactory.languagePreferences.getLanguage().requestParam)
        // While the onboarding shows, no main menu fragment exists.
        assertNull(activity.mainFragment)

        // The user goes through the onboarding's pages with its button, the last press finishes it.
        val onboarding = activity.supportFragmentManager.findFragmentByTag(BaseOnboardingActivity.ONBOARDING_TAG) as OnboardingFragmentTv
        // One click per onboarding page. Idling the main looper after each click lets the page
        // change before the next click.
        repeat(tv.arte.plus7.core.ui.onboarding.OnboardingPage.entries.size) {
            onboarding.requireView().findViewById<android.view.View>(R.id.button_start).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        waitFor("the main menu") { activity.page() is HomeFragmentTv }
        assertNull(activity.supportFragmentManager.findFragmentByTag(BaseOnboardingActivity.ONBOARDING_TAG))
        // The onboarding leaves its done flag set in the tracking preferences.
        assertTrue(app.preferenceFactory.trackingPreferences.preferences.sharedPreferences.getBoolean(OnboardingFragmentTv.ONBOARDING_DONE_KEY, false))
    }

    @Test
    fun aDeviceLanguageTheAppLacksIsAskedForFirst() {
        // Japanese maps to UNKNOWN, so the app asks for a language with a guided step before any
        // menu.
        Locale.setDefault(Locale.JAPAN)

        val controller = launch()
        // Idling lets the guided step fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(controller.get().supportFragmentManager)
        assertNotNull(step)
        assertNull(controller.get().mainFragment)

        // The user picks French; the new app language recreates the activity, as Android does.
        val french = step!!.actions.first { it.title == Locale.FRENCH.getDisplayLanguage(Locale.FRENCH) }
        // The click stores the language at once, but the activity stays the old one until
        // recreate.
        step.onGuidedActionClicked(french)
        assertEquals(RequestParamValues.Lang.FRENCH, app.preferenceFactory.languagePreferences.getLanguage())
        // recreate puts a new activity in the same controller, so controller.get() below returns
        // the new one.
        controller.recreate()

        waitFor("the main menu") { controller.get().page() is HomeFragmentTv }
    }

    @Test
    fun aMenuEntryTheNavigatorAsksForOpensItsPage() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val controller = launch()
        val activity = controller.get()
        waitFor("the main menu") { activity.page() is HomeFragmentTv }

        // The navigator asks the running main activity for a menu entry with a new intent.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.SETTINGS))

        // The settings page must show, and the next line checks that the settings row is selected.
        waitFor("the settings page") { activity.page() is SettingsFragmentTv }
        assertEquals(MenuItem.values().indexOf(MenuItem.SETTINGS), activity.mainFragment!!.selectedPosition)

        // The live entry shows the live detail page in the menu.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.LIVE))
        // The live entry's page is the live detail fragment, shown inside the menu.
        waitFor("the live page") { activity.page() is tv.arte.plus7.compose.detail.live.LiveFragmentTv }
    }

    @Test
    fun theHostActivityShowsThePageOfTheRequestedType() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val activity = launch().get()
        waitFor("the main menu") { activity.page() is HomeFragmentTv }

        // Login opens outside the menu: the navigator starts FragmentHostActivity naming
        // LOGIN_FRAGMENT, which is read back from the shadow's queue.
        activity.navigator()!!.openLoginScreen()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, started.component!!.className)
        assertEquals(RequestableFragmentType.LOGIN_FRAGMENT, started.extras!!.getSerializable("FRAGMENT_REQUESTED_EXTRA"))

        // The host is built from that very intent; idling lets its fragment transaction settle
        // before the lookup.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is LoginFragmentTv)
        assertFalse(host.isFinishing)
    }

    @Test
    fun aDeepLinkGivenToTheLauncherOpensItsProgramPage() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // The launcher's intent is turned into a VIEW of a program's web address, as a link handed
        // to the launcher would be.
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW)
            .setData(android.net.Uri.parse("https://www.mediaapp.example/de/videos/100001-000-A/mountains-of-the-north/"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        var started: Intent? = null
        // Reading nextStartedActivity removes the intent from the queue, so ?: keeps the first one
        // found across the polls.
        waitFor("the program page") { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(FragmentHostActivity::class.java.name, started!!.component!!.className)
        assertEquals(RequestableFragmentType.DETAIL_FRAGMENT, started!!.extras!!.getSerializable("FRAGMENT_REQUESTED_EXTRA"))
        // The program id is the path segment after /videos/.
        assertEquals("100001-000-A", started!!.extras!!.getString("DETAIL_FRAGMENT_CONTENT_ID_EXTRA"))
        // The main menu goes in first, so leaving the program page returns to it.
        assertTrue(activity.mainFragment != null)
    }

    /** What the running app starts once it is handed [link] as the launcher or a link on the TV hands it. */
    private fun startedFor(controller: ActivityController<MainActivity>, link: String): Intent {
        // Drains intents that were already started, so the one read after the new intent belongs
        // to this link.
        while (shadowOf(controller.get()).nextStartedActivity != null) Unit
        controller.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
        var started: Intent? = null
        // Each poll reads the queue once, and the first intent found ends the wait.
        waitFor(link) { started = shadowOf(controller.get()).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun theAppsOwnDeepLinksOpenThePagesTheirPathsName() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val controller = launch()
        waitFor("the main menu") { controller.get().page() is HomeFragmentTv }

        // The catalogue's grids, each with the stand-in's teasers.
        val grids = mapOf("recent" to GridType.NEWEST, "popular" to GridType.MOST_VIEWED,
            "magazines" to GridType.ONLY_MAGAZINES, "lastchance" to GridType.LAST_CHANCE)
        for ((path, type) in grids) {
            // Each path must start a host carrying its own grid type.
            val started = startedFor(controller, "mediaapp://app/$path")
            // The path is the assertion message, so a failure names the link that failed.
            assertEquals(path, type, started.extras!!.getSerializable("GRID_TYPE"))
            // Building the host from the started intent shows whether the grid it opens fills with
            // teasers from the server.
            val host = Robolectric.buildActivity(FragmentHostActivity::class.java, started).setup().get()
            val grid = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as GridFragmentTv
            waitFor("the $path grid's teasers") { (grid.adapter?.size() ?: 0) > 0 }
        }
        // The watched programs, the search and the concert menu.
        assertEquals(ModernGridType.SSO_LASTVIEWED,
            startedFor(controller, "mediaapp://club/grid_history").extras!!.getSerializable("MODERN_GRID_TYPE"))
        val search = startedFor(controller, "mediaapp://search?query=jazz")
        assertEquals(MenuItem.SEARCH to "jazz", search.getSerializableExtra("EXTRA_MENU_NAVIGATION") to search.getStringExtra("EXTRA_SEARCH_QUERY"))
        assertEquals(MenuItem.CONCERT, startedFor(controller, "mediaapp://concert").getSerializableExtra("EXTRA_MENU_NAVIGATION"))
        // A program played at once, and the live stream.
        val illico = startedFor(controller, "mediaapp://illico/100001-000-A")
        // The illico path plays the program at once: PlayerActivityTv, with the id taken from the
        // path.
        assertEquals(PlayerActivityTv::class.java.name to "100001-000-A", illico.component!!.className to illico.getStringExtra("PLAYER_FRAGMENT_PROGRAM_ID"))
        // A live link with action=play starts the player on the live stream.
        assertEquals(PlayerType.LIVE, startedFor(controller, "mediaapp://live?action=play").getSerializableExtra("PLAYER_FRAGMENT_PLAYER_TYPE"))
        // A trailer link plays the program's trailer clip.
        val trailer = startedFor(controller, "mediaapp://trailer/100001-000-A")
        assertEquals(PlayerType.CLIP, trailer.getSerializableExtra("PLAYER_FRAGMENT_PLAYER_TYPE"))
        val player = Robolectric.buildActivity(PlayerActivityTv::class.java, trailer).setup().get()
        // Waits until the player fragment's player has a media item; the fragment or the player
        // may still be missing, hence the safe calls.
        waitWhileTimePasses {
            (player.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as? PlayerFragmentTv)?.player?.currentMediaItem != null
        }
        // The media item's URI is the server's trailer file for the program.
        assertEquals("${server.baseUrl}/media/100001-000-A-trailer.mp4", (player.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG")
            as PlayerFragmentTv).player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /**
     * Hands [intent], which the running main activity started for itself with CLEAR_TOP, on as
     * Android does by the launch mode the manifest declares: a reused activity gets it as a new
     * intent; otherwise the running one is finished and a new one created with it.
     */
    private fun deliver(controller: ActivityController<MainActivity>, intent: Intent): MainActivity {
        // The launch mode the manifest declares for the activity the intent targets.
        val launchMode = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        // Any non-standard mode, or a standard mode with FLAG_ACTIVITY_SINGLE_TOP, is handed over
        // as a new intent. A standard mode without that flag finishes the old activity and builds
        // a new one.
        if (launchMode != ActivityInfo.LAUNCH_MULTIPLE || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            controller.newIntent(intent)
            return controller.get()
        }
        controller.pause().stop().destroy()
        // The new activity is not held by controller, so the caller must work with the returned
        // one.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMenuEntriesAndASearchLinkOpenTheirPagesInTheRunningApp() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val controller = launch()
        waitFor("the main menu") { controller.get().page() is HomeFragmentTv }
        // Taken once from the first activity and reused for every entry.
        val navigator = controller.get().navigator()!!

        // Each menu entry paired with the navigator call that opens it.
        val entries = listOf(MenuItem.GUIDE to { navigator.openGuide(false) }, MenuItem.LIVE to { navigator.openLiveMenu() },
            MenuItem.MY_ARTE to { navigator.openMyArteMenu() }, MenuItem.CONCERT to { navigator.openConcertMenu(false) })
        for ((item, open) in entries) {
            open()
            // The intent the call started is handed back in as Android would hand it; the menu
            // must then select that entry's row.
            val activity = deliver(controller, shadowOf(controller.get()).nextStartedActivity)
            waitFor("the ${item.name} page") { activity.mainFragment?.selectedPosition == MenuItem.values().indexOf(item) }
        }
        // The search link goes through the same delivery, and the search page must carry the query
        // from the link.
        val activity = deliver(controller, startedFor(controller, "mediaapp://search?query=jazz"))
        waitFor("the search page") { (activity.page() as? SearchFragmentTv)?.searchQuery == "jazz" }
    }

    @Test
    fun theLiveChannelsPlayLinkPlaysTheLiveStream() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val controller = launch()

        // The app's start writes the live channel into the TV's channels, with the link that plays it.
        var link: String? = null
        // Polls the fake provider's channel table until the app's start has written a row, then
        // reads playbackDeepLinkUri from the JSON stored in that row's internal_provider_data
        // blob.
        waitFor("the live channel") {
            app.contentResolver.query(TvContract.Channels.CONTENT_URI, arrayOf("internal_provider_data"), null, null, null)!!.use {
                link = if (it.moveToFirst()) JSONObject(String(it.getBlob(0))).getString("playbackDeepLinkUri") else null
            }
            link != null
        }
        // The stored link is an intent URI. Parsing it gives the intent, and only its data string
        // is handed to the running app.
        val played = startedFor(controller, Intent.parseUri(link, Intent.URI_INTENT_SCHEME).dataString!!)
        assertEquals(PlayerActivityTv::class.java.name to PlayerType.LIVE,
            played.component!!.className to played.getSerializableExtra("PLAYER_FRAGMENT_PLAYER_TYPE"))
    }

    @Test
    fun theLiveChannelExtraOfTheTvsChannelListOpensTheLivePage() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // The TV's channel list starts the app with the live channel's link, as the live input sets it up.
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
            .putExtra("extra_live_tv_channel_id", "mediaapp://live?channel=1")
        // Built from the launcher intent carrying the channel extra.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The live page opens in the main menu, on its live entry.
        waitFor("the live page") { activity.mainFragment?.selectedPosition == MenuItem.values().indexOf(MenuItem.LIVE) }
        assertTrue(activity.page() is tv.arte.plus7.compose.detail.live.LiveFragmentTv)
    }

    @Test
    fun aTeaserLinkingToAnotherPageOfTheSiteOpensThatPage() {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val activity = launch().get()
        waitFor("the main menu") { activity.page() is HomeFragmentTv }
        // Drains the intents from the start, so the one read after openTeaser is the teaser's.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val link = "https://shop.mediaapp.example/dvd/"
        // A teaser holding only a link to another host, with no program behind it.
        activity.navigator()!!.openTeaser(Teaser(deeplink = link), null)
        val started = shadowOf(activity).nextStartedActivity
        // The link opens in FragmentHostActivity's web view page, with the link as its URL.
        assertEquals(RequestableFragmentType.WEBVIEW_FRAGMENT to link,
            started?.extras?.getSerializable("FRAGMENT_REQUESTED_EXTRA") to started?.extras?.getString("EXTRA_WEB_ACTIVITY_URL"))
    }

    @Test
    fun theHostActivityClosesWhenNoPageTypeIsRequested() {
        // Only a page code is given, without FRAGMENT_REQUESTED_EXTRA.
        val extras = Bundle().apply { putString("PAGE_CODE_EXTRA", "HOME") }
        val host = Robolectric.buildActivity(
            FragmentHostActivity::class.java,
            Intent(app, FragmentHostActivity::class.java).putExtras(extras)
        ).setup().get()

        // With no fragment type requested, the host finishes and puts nothing in its navigation
        // host.
        assertTrue(host.isFinishing)
        assertNull(host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment))
    }
}
