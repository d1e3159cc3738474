package tv.arte.plus7.leanback.service

import android.app.LocaleManager
import android.media.tv.TvContract
import android.os.LocaleList
import android.view.View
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
import tv.arte.plus7.R
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.presentation.livetv.LiveTvInputSetupActivity
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv
import tv.arte.plus7.leanback.service.livetvinput.LiveTvChannels
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.leanback.presentation.waitFor

/**
 * The live TV input's setup screen, as the TV's input settings start it: it writes the live
 * channel's row into the TV provider and then opens the app's settings; in a language the live
 * channel isn't offered in, the setup is blocked and the screen shows the error.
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
}
