package tv.arte.plus7.mobile

import android.os.Looper
import app.di.MobileApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.search.SearchFragment
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import tv.arte.plus7.mobile.presentation.shorts.ShortsActivityPortrait
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivityPortrait
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.media3.ui.PlayerView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import org.robolectric.android.controller.ActivityController
import app.di.ApplicationComponent2
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The phone app starts as its launcher starts it: Robolectric creates the Application the manifest
 * names, the Application injects itself from its component, and the manifest's launcher activity
 * starts, gets its fields from the activity component and shows the home page, whose view model
 * comes from the view model factory and loads the page from the stand-in content API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class PhoneAppStartTest : PhoneAppFixture() {

    @Test
    fun manifestApplicationIsInjectedAndLauncherShowsTheHomePage() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("the manifest's Application", app is ArteMobileApplication)
        app as ArteMobileApplication

        // Injected from the phone component before the Application's onCreate ran.
        val component = app.generatedComponent() as MobileApplicationComponent
        assertSame(component.preferenceFactoryProvider.get(), app.preferenceFactory)
        assertSame(app.preferenceFactory, app.basePreferenceFactory())
        assertSame(component.downloadManagerProvider.get(), app.downloadManager)
        assertSame(component.mediaDownloadManagerProvider.get(), app.downloadObservers)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        assertEquals(HomeActivityMobile::class.java.name, launch!!.component!!.className)

        val activity = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        // The activity's fields come from the same singletons.
        assertSame(app.preferenceFactory, activity.preferenceFactory)
        assertSame(component.pagesProviderProvider.get(), activity.pagesProvider)

        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(
            "the home page's zones arrive from the content API",
            awaitMain { home.viewModel.zones.value?.zones?.isNotEmpty() == true },
        )
    }

    private fun <T : View> View.findFirst(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findFirst(type)?.let { return it }
        return null
    }

    @Test
    fun searchTabOfTheHomePageOpensTheSearchScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bar = home.window.decorView.findFirst(BottomNavigationView::class.java)
        assertNotNull("the home page shows the bottom bar", bar)
        bar!!.selectedItemId = TabBarNavigation.SEARCH.itemId

        val started = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivityPortrait::class.java.name, started.component!!.className)
        val search = Robolectric.buildActivity(SearchActivityPortrait::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = search.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT_TAG") as SearchFragment

        // A submitted query is searched on the content API; its hits come back as one zone.
        fragment.binding.searchView.setQuery("delta", true)
        assertTrue(
            "the search hits arrive",
            awaitMain { fragment.viewModel.displayDataLive.value?.ralsaNo?.any { it.title == "The River Delta" } == true },
        )
        // On screen: the hits under the search field, and the search home below them, not over them.
        val results = fragment.binding.refreshList.list
        assertTrue("shown: ${shownTexts(results)}", awaitMain(frames = true) { "The River Delta" in shownTexts(results) })
        val hits = Rect().also { results.getGlobalVisibleRect(it) }
        val searchHome = Rect().also { fragment.binding.searchEmacList.getGlobalVisibleRect(it) }
        assertFalse("hits $hits, search home $searchHome", Rect.intersects(hits, searchHome))
    }

    /** The screen the home page's bottom bar opens for [tab], started as the system starts it and shown. */
    private fun <T : FragmentActivity> openTab(tab: TabBarNavigation, type: Class<T>): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication() as ArteMobileApplication
        // A German user: the bottom bar has its TV tab.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.window.decorView.findFirst(BottomNavigationView::class.java)!!.selectedItemId = tab.itemId
        val started = shadowOf(home).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup()
    }

    @Test
    fun tvGuideTabShowsTheProgrammesOfTheDayTapped() {
        val guide = openTab(TabBarNavigation.TV, TvGuideActivityPortrait::class.java).get()
        val screen = guide.window.decorView
        val days = guide.supportFragmentManager.fragments.filterIsInstance<TvGuideFragmentMobile>().single().viewModelMobile
        val today = guide.getString(R.string.tvGuide_dateDisplay_line1_today)
        val tomorrow = guide.getString(R.string.tvGuide_dateDisplay_line1_tomorrow)
        assertTrue("shown: ${shownTexts(screen)}", awaitMain(frames = true) { tomorrow in shownTexts(screen) })

        tap(guide, tomorrow)
        assertTrue(
            "shown: ${shownTexts(screen)}",
            awaitMain(frames = true) { days.selectedIndexFlow.value == days.getTodayIndex() + 1 && "The Last Harbour" in shownTexts(screen) },
        )

        tap(guide, today)
        assertTrue(
            "shown: ${shownTexts(screen)}",
            awaitMain(frames = true) { days.selectedIndexFlow.value == days.getTodayIndex() && "Mountains of the North" in shownTexts(screen) },
        )
        // The programme's row shows its time, title and subtitle, each taking room on the screen.
        val row = composeNodes(screen).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { "Mountains of the North" in composeTexts(it) }
        }
        val texts = row.children.filter { composeTexts(it).isNotEmpty() }
        assertTrue("${texts.map { composeTexts(it) to it.size }}", texts.size >= 3 && texts.all { it.size.width > 0 && it.size.height > 0 })
    }

    /** The player view of the short [id] on [screen] (the pager keeps the next short's page ready beside the shown one). */
    private fun shortView(screen: View, id: String): PlayerView? {
        fun all(view: View): List<PlayerView> =
            if (view is PlayerView) listOf(view) else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { all((view as ViewGroup).getChildAt(it)) }
        return all(screen).firstOrNull { it.player?.currentMediaItem?.localConfiguration?.uri.toString().contains(id) }
    }

    /** The shorts tab opened from the launcher's home page, swiped past its onboarding to the first short. */
    @OptIn(InternalComposeUiApi::class)
    private fun shortsPastTheOnboarding(): ActivityController<ShortsActivityPortrait> {
        // The shown short's tooltip popup polls its place on every frame, and each frame moves the looper's
        // clock on, so frame-stepping would never end: as under a Compose test rule, such endless
        // animations wait instead.
        val endless = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        val recomposers = object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(endless)
        }
        val controller = WindowRecomposerPolicy.withFactory(recomposers) { openTab(TabBarNavigation.SHORTS, ShortsActivityPortrait::class.java) }
        val screen = controller.get().window.decorView
        val onboarding = controller.get().getString(R.string.shorts_onboarding_hold_title)
        assertTrue("shown: ${shownTexts(screen)}", awaitMain(frames = true) { onboarding in shownTexts(screen) })

        // The user swipes the onboarding away: the pager goes a page down.
        val pager = composeNodes(screen).first { it.config.getOrNull(SemanticsActions.PageDown) != null }
        assertEquals("no bar: the feed begins at the page's top", 0f, pager.boundsInRoot.top)
        pager.config[SemanticsActions.PageDown].action!!.invoke()

        assertTrue("shown: ${shownTexts(screen)}", awaitMain(frames = true) { "Short: The Owl" in shownTexts(screen) })
        return controller
    }

    @Test
    fun shortsTabShowsTheFirstShortPastTheOnboarding() {
        val token = signIn()
        val controller = shortsPastTheOnboarding()
        val shorts = controller.get()
        val screen = shorts.window.decorView
        // The short plays as it shows.
        assertTrue("the short plays", awaitMain(frames = true) { shortView(screen, "100008-000-A")?.player?.isPlaying == true })
        val playerView = shortView(screen, "100008-000-A")!!
        val player = playerView.player!!
        // The user's tap pauses it, a second tap plays it again.
        touch(playerView)
        assertTrue("the short pauses", awaitMain(frames = true) { !player.isPlaying })
        touch(playerView)
        assertTrue("the short plays again", awaitMain(frames = true) { player.isPlaying })

        // Signed in, its bookmark button (first of bookmark, share and mute beside its title) adds it to the bookmarks, then takes it off.
        fun bookmark() = composeNodes(screen).first { "Short: The Owl" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .parent!!.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val bookmarks = ((shorts.application as ArteMobileApplication).generatedComponent() as ApplicationComponent2).shortsBookmarksDaoProvider.get()
        fun account() = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/api/sso/v4/lists/favorites/de?vertical=true").header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.string() }
        assertEquals(emptyList<String>(), runBlocking { bookmarks.getProgramIds() })
        for (expected in listOf(listOf("100008-000-A"), emptyList())) {
            bookmark().config[SemanticsActions.OnClick].action!!.invoke()
            // On the phone, then on the account (the toggle's end).
            assertTrue("bookmarked: $expected", awaitMain(frames = true) { runBlocking { bookmarks.getProgramIds() } == expected })
            assertTrue(account(), awaitMain(frames = true) { ("100008-000-A" in account()) == expected.isNotEmpty() })
            // The button takes the table's new state from its flow (given after the write) before the next tap.
            awaitMain(frames = true, millis = 500) { false }
        }
        // The screen closes: the player is let go, and plays on in no later test.
        controller.pause().stop().destroy()
    }

    @Test
    fun swipingOnFromAPlayingShortStopsItAndStartsTheNext() {
        val controller = shortsPastTheOnboarding()
        val screen = controller.get().window.decorView
        assertTrue("the first short plays", awaitMain(frames = true) { shortView(screen, "100008-000-A")?.player?.isPlaying == true })
        val owl = shortView(screen, "100008-000-A")!!.player!!
        // The user swipes up: the shorts pager (inside the onboarding's) goes a page down.
        composeNodes(screen).last { it.config.getOrNull(SemanticsActions.PageDown) != null }.config[SemanticsActions.PageDown].action!!.invoke()
        fun next() = shortView(screen, "100009-000-A")?.player
        assertTrue(
            "the owl stops (${owl.isPlaying}), the fox cubs play (${next()?.isPlaying})",
            awaitMain(frames = true) { !owl.isPlaying && next()?.isPlaying == true },
        )
        controller.pause().stop().destroy()
    }

    @Test
    fun myVideosTabOfTheHomePageOpensTheMyVideosScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        home.window.decorView.findFirst(BottomNavigationView::class.java)!!.selectedItemId = TabBarNavigation.MY_VIDEOS.itemId

        val started = shadowOf(home).nextStartedActivity
        assertEquals(MyVideosActivityPortrait::class.java.name, started.component!!.className)
        val myVideos = Robolectric.buildActivity(MyVideosActivityPortrait::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(myVideos.supportFragmentManager.findFragmentByTag("MY_VIDEOS_FRAGMENT_TAG")?.view)
    }

    @Test
    fun tappingATeaserOfTheHomePageOpensTheProgramsPage() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        val root = home.window.decorView
        assertTrue(
            "the home page shows its teasers",
            awaitMain { root.findFirst(TeaserViewImplMobile::class.java)?.teaser != null },
        )
        val teaserView = root.findFirst(TeaserViewImplMobile::class.java)!!
        val programId = teaserView.teaser!!.programId
        assertEquals("100001-000-A", programId)

        teaserView.performClick()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(programId, started.getStringExtra("EXTRA_PROGRAM_ID"))
        assertEquals(PlayerType.DETAILS, started.getSerializableExtra("EXTRA_PLAYER_TYPE"))
    }
}
