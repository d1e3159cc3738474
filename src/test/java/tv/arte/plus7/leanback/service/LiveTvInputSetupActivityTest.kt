package tv.arte.plus7.leanback.service

import android.Manifest
import android.app.LocaleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.tv.TvInputInfo
import android.media.tv.TvInputService
import android.media.tv.TvContract
import android.os.LocaleList
import android.view.View
import androidx.media3.common.Player
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.LocalServer
import tv.arte.plus7.R
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.presentation.livetv.LiveTvInputSetupActivity
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv
import tv.arte.plus7.leanback.service.livetvinput.ChannelStore
import tv.arte.plus7.leanback.service.livetvinput.LiveTvChannels
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses

/**
 * The live TV input's setup screen, as the TV's input settings start it: it writes the live
 * channel's row into the TV provider and then opens the app's settings; in a language the live
 * channel isn't offered in, the setup is blocked and the screen shows the error. The TV lists the
 * input with this screen, and a session of the input plays the live stream.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvInputSetupActivityTest {

    private val app = RuntimeEnvironment.getApplication() as ArteTvApplication
    private val defaultLocale = Locale.getDefault()
    private lateinit var provider: FakeTvProvider

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    private fun startIn(language: String): LiveTvInputSetupActivity {
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(language)
        return Robolectric.buildActivity(LiveTvInputSetupActivity::class.java).setup().get()
    }

    @Test
    fun theSetupWritesTheLiveChannelAndOpensTheSettings() {
        val activity = startIn("de")

        waitFor("the settings screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val channel = provider.tables["channel"].orEmpty().single()
        assertEquals(LiveTvChannels.LIVE_CHANNEL.key(), channel.getAsInteger("original_network_id"))
        assertEquals(SettingsActivityTv::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun inALanguageWithoutTheLiveChannelTheSetupIsBlocked() {
        val activity = startIn("en")

        val error = activity.findViewById<View>(R.id.loading_error_view)
        waitFor("the error") { error.visibility == View.VISIBLE }
        assertTrue(provider.tables["channel"].orEmpty().isEmpty())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theTvListsTheLiveInputWithThisSetupAndItsSessionTunesToTheLiveStream() {
        // As the TV input manager lists the inputs: the services taking the TV input interface,
        // bound under its permission, described by their meta-data.
        val services = app.packageManager.queryIntentServices(Intent(TvInputService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
        val input = services.filter { it.serviceInfo.permission == Manifest.permission.BIND_TV_INPUT }
            .map { TvInputInfo.Builder(app, it).build() }.single()
        assertEquals(ChannelStore.INPUT_ID, input.id)
        assertEquals(LiveTvInputSetupActivity::class.java.name, input.createSetupIntent()!!.component!!.className)

        // The TV binds the input and tunes a session of it to the live channel.
        val server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        try {
            val service = Robolectric.setupService(LiveTvInputService::class.java)
            val session = service.onCreateSession(input.id) as LiveTvInputService.LiveSession
            assertTrue(session.onTune(TvContract.buildChannelUri(1)))
            waitWhileTimePasses { session.player.playbackState == Player.STATE_READY }
            assertEquals("${server.baseUrl}/media/LIVE.m3u8", session.player.currentMediaItem?.localConfiguration?.uri.toString())
            assertTrue(session.player.playWhenReady)
            session.onRelease()
        } finally {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.close()
        }
    }
}
