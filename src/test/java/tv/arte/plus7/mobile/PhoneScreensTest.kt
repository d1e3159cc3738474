package tv.arte.plus7.mobile

import android.app.SearchManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.TextView
import android.os.Looper
import app.navigation.model.NavigationObject
import app.ralsano.ZoneAdapter
import android.net.Uri
import tv.arte.plus7.core.model.video.VideoResolution
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginViewModel
import tv.arte.plus7.mobile.presentation.preferences.DebugActivity
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortrait
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait
import tv.arte.plus7.mobile.presentation.search.SearchFragment
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper
import android.view.View
import android.view.ViewGroup
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * The phone app's screens past the launcher, each started as the program starts it: the app's
 * navigator builds the Intent on a running activity, and that Intent starts the screen, which
 * loads what it shows from the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class])
class PhoneScreensTest : PhoneAppFixture(language = "de", withPlayerService = true) {

    @Test
    fun aProgramsDetailPageShowsTheProgramFromTheContentApi() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.DETAILS, "100001-000-A"), null, false, null) }
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        // The program's page from the content API, its details list built from the page's program
        // zone, and its stream from the player API.
        assertTrue(
            "the program's details arrive from the content API",
            awaitMain { details.playerViewModel.getProgramContent.value != null },
        )
        assertEquals("Mountains of the North", activity.findViewById<TextView>(R.id.detail_title)!!.text.toString())
        assertEquals("A year in the high valleys", activity.findViewById<TextView>(R.id.detail_subtitle)!!.text.toString())
        assertTrue(details.playerViewModel.isPlayable())
        // As the user sees the page: the player, and under it the title, the description and the
        // watchlist and download buttons, each sized, none over another, whole in the window once
        // scrolled to.
        val player = activity.findViewById<View>(R.id.frame)
        val below = listOf(R.id.detail_title, R.id.detail_footer_program_short_description, R.id.detail_footer_favourite_button, R.id.detail_footer_download_button)
            .map { activity.findViewById<View>(it) }
        assertTrue(
            "player ${place(player)}, below it ${below.map(::place)}",
            awaitMain(frames = true) { (below + player).all { it.isShown && it.width > 0 && it.height > 0 } && below.all { place(it).top >= place(player).bottom } },
        )
        assertTrue("${below.map(::place)}", below.all { one -> below.none { it !== one && Rect.intersects(place(it), place(one)) } })
        val bar = activity.findViewById<View>(R.id.appbar)
        assertTrue("app bar ${place(bar)} above the player ${place(player)}", bar.isShown && bar.height > 0 && place(bar).bottom <= place(player).top)
        assertEquals(place(player), seen(player))
        for (view in below) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            assertEquals(place(view), seen(view))
        }
        assertEquals("Shepherds, glaciers and the seasons of a mountain village.", activity.findViewById<TextView>(R.id.detail_footer_program_short_description).text.toString())
    }

    /** Where [view] lies in its window. */
    private fun place(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The part of [view] the window shows, null when none. */
    private fun seen(view: View) = Rect().takeIf { view.getGlobalVisibleRect(it) }

    /** The launcher's live shortcut opens the live page: the player, and below it the page's zones with their words. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theLiveShortcutShowsThePlayerAndBelowItTheLivePagesZones() {
        val intent = ShortcutHelper.AppShortcutInfo.createIntent(ShortcutHelper.AppShortcutInfo.LIVE, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val live = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as LiveFragment
        val player = live.childFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG")!!.requireView()
        val zones = activity.findViewById<ViewGroup>(R.id.content_list)
        fun below() = listOf(R.id.detail_title, R.id.detail_footer_program_short_description).map { zones.findViewById<TextView>(it) }
        assertTrue(
            "player ${place(player)}, below it ${place(zones)}: ${shownTexts(zones)}",
            awaitMain(frames = true) {
                player.width > 0 && player.height > 0 && below().all { it != null && it.isShown && it.height > 0 && place(it).top >= place(player).bottom }
            },
        )
        assertEquals(listOf("Live channel", "The channel's live stream."), below().map { it.text.toString() })
        val bar = activity.findViewById<View>(R.id.appbar)
        assertTrue("app bar ${place(bar)} above the player ${place(player)}", bar.isShown && bar.height > 0 && place(bar).bottom <= place(player).top)
        assertEquals(place(player), seen(player))
        for (view in below()) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            assertEquals(place(view), seen(view))
        }
    }

    @Test
    @Config(
        shadows = [ChromeOnTheDevice::class, PlainHttpToTheStandIn::class],
        instrumentedPackages = ["net.openid.appauth"],
    )
    fun signedOutWatchlistTapShowsTheLoginHintOverThePlayer() {
        // The page's and the hint's waiting spinners animate for ever: frames are drawn only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // Robolectric connects no custom tabs service of the device's browser.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.DETAILS, "100001-000-A"), null, false, null) }
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        fun watchlist() = activity.findViewById<View>(R.id.detail_footer_favourite_button)
        assertTrue(
            "signed out, the watchlist button is offered",
            awaitMain(frames = true) { details.playerViewModel.favouriteStatus.value == FavouriteStatus.NOT_LOGGED_IN && watchlist()?.isShown == true },
        )

        watchlist().performClick()

        val player = details.playerFragment!!
        val hint = player.loginHint!!
        assertTrue("the login hint shows over the player", awaitMain(frames = true) { hint.view?.isShown == true })
        assertTrue(generateSequence(hint.requireView()) { it.parent as? View }.contains(player.requireView()))
        // The hint goes on to the account server's sign-in page.
        assertTrue(
            "the sign-in page opens",
            awaitMain(frames = true) { generateSequence { shadowOf(activity).nextStartedActivityForResult }.any { it.intent.hasExtra("authIntent") } },
        )
    }

    @Test
    fun thePlayerPlaysTheStreamOfThePlayerApi() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.PLAYER_AUTO, "100002-000-A"), null, false, null) }
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        assertTrue("the fullscreen player", details.watchFullscreen)
        assertTrue(
            "the stream comes from the player API's config",
            awaitMain { details.playerViewModel.playingStream() != null },
        )
        val stream = details.playerViewModel.playingStream()!!.url
        assertTrue(stream.startsWith(server.baseUrl + "/media/"))
        // The player service's ExoPlayer is handed the program's stream through the session and plays it.
        val player = playerService.get().player
        assertTrue(
            "the session's player gets the stream",
            awaitMain { player.currentMediaItem?.localConfiguration?.uri == Uri.parse(stream) },
        )
        assertEquals("100002-000-A", player.currentMediaItem!!.mediaId)
        assertTrue(player.playWhenReady)
        assertTrue(awaitMain { player.playbackState != Player.STATE_IDLE })
    }

    @Test
    fun theSessionsPlayerFollowsTheStoredQualityAndTrackPreferences() {
        val video = (RuntimeEnvironment.getApplication() as ArteMobileApplication).preferenceFactory.tvPreferences
        video.setResolution(VideoResolution.LOW.value)
        video.setLanguagePreferences("fr")
        video.setSubtitles(true, "en", 0)
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.PLAYER_AUTO, "100002-000-A"), null, false, null) }
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = playerService.get().player
        assertTrue("the session's player gets the stream", awaitMain { player.currentMediaItem != null })
        // The chosen quality caps the video size; the first preferred language and the subtitles are asked for.
        val parameters = player.trackSelectionParameters
        assertEquals(VideoResolution.LOW.width, parameters.maxVideoWidth)
        assertEquals(VideoResolution.LOW.height, parameters.maxVideoHeight)
        assertEquals(listOf("fr"), parameters.preferredAudioLanguages)
        assertEquals(listOf("en"), parameters.preferredTextLanguages)
    }

    @Test
    fun searchShowsTheProgramsMatchingTheQuery() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SEARCH, null), null, false, null) }
        assertEquals(SearchActivityPortrait::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(SearchActivityPortrait::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The system's search dialog hands the query over as a new search intent.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "mountains"))
        val search = controller.get().supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT_TAG") as SearchFragment
        assertTrue(
            "the content API's search results",
            awaitMain { search.viewModel.displayDataLive.value?.ralsaNo?.isNotEmpty() == true },
        )
        assertEquals(listOf("100001-000-A"), search.viewModel.displayDataLive.value!!.ralsaNo!!.map { it.programId })
    }

    @Test
    fun searchShowsTheZonesOfTheSearchHomeBeforeAQuery() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SEARCH, null), null, false, null) }
        val activity = Robolectric.buildActivity(SearchActivityPortrait::class.java, intent).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT_TAG") as SearchFragment
        // The content API's search home zones fill the zone list under the search field.
        assertTrue(
            "the search home zones",
            awaitMain { (search.binding.searchEmacList.adapter as? ZoneAdapter)?.zones?.isNotEmpty() == true },
        )
        assertEquals(listOf("Highlights"), (search.binding.searchEmacList.adapter as ZoneAdapter).zones.map { it.title })
    }

    @Test
    fun settingsShowTheChosenLanguage() {
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.SETTINGS, null), null, false, null) }
        assertEquals(SettingsActivityPortrait::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(SettingsActivityPortrait::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val language = activity.findViewById<TextView>(R.id.settings_language_text)
        assertEquals(activity.getString(R.string.settings_arteplus7_settings_language_german), language!!.text.toString())
    }

    @Test
    fun theDebugScreenOpensWithItsSettings() {
        // Declared in the manifest; no screen of the app starts it, so it is started as Android
        // starts a declared activity.
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment2>().single()
        assertTrue(settings.view != null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDebugScreensEsiPrototypeShowsTheHomePagesZones() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, "Open Esi Prototype Screen")
        // The home page's zones, each loaded from the include its ESI frame names, as the display draws them.
        val screen = activity.window.decorView
        val display = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        assertTrue("the home page's zones are shown", awaitMain(frames = true) {
            screen.draw(display)
            shownTexts(screen).containsAll(listOf("Highlights", "Series"))
        })
    }

    @Test
    @Config(
        shadows = [ChromeOnTheDevice::class, PlainHttpToTheStandIn::class],
        instrumentedPackages = ["net.openid.appauth"],
    )
    fun loginOpensTheSignInPageOfTheAccountServer() {
        // The waiting spinner animates for ever; Robolectric would draw its frames without end.
        ShadowChoreographer.setPaused(true)
        // Robolectric connects no custom tabs service of the device's browser.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = navigatorIntent { openLogin("", false, false) }
        assertEquals(LoginActivityPortrait::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(LoginActivityPortrait::class.java, intent).setup().get()
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // Robolectric's record of started activities holds the login screen's own start first.
        var signIn: Intent? = null
        assertTrue(
            "the sign-in page opens",
            awaitMain {
                signIn = signIn ?: generateSequence { shadowOf(activity).nextStartedActivityForResult }
                    .map { it.intent }.firstOrNull { it.hasExtra("authIntent") }
                signIn != null
            },
        )
        // In Chrome, at the authorization endpoint the sign-in server's configuration names.
        val page = signIn!!.getParcelableExtra<Intent>("authIntent")!!
        assertEquals("com.android.chrome", page.`package`)
        assertEquals(server.baseUrl + "/oidc/authorize", page.data.toString().substringBefore('?'))
        assertEquals(LoginViewModel.UiState.Loading, login.loginViewModel.uiState.value)
    }
}
