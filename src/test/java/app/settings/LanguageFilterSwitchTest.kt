/*
 * Drives LanguagePreferenceToggleListener against real shared preferences under Robolectric. It
 * reads the raw stored keys back through factory.tvPreferences, from the same factory the listener
 * is given, so the tests see exactly what the listener wrote. Each test writes some history, flips
 * the listener, and then checks the language slots and the subtitle flag.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.widget.CompoundButton
import android.widget.Switch
import app.settings2.BuildConfigValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The player settings' audio-language switch and what it does to the stored language history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageFilterSwitchTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A named SharedPreferences file backs the factory, and JUnit builds a fresh test instance for
     * each test method, so every test gets its own factory, preferences object and switch.
     */
    private val factory = PreferenceFactory(
        context.getSharedPreferences("player-settings-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )
    private val video = factory.tvPreferences
    private val switch: CompoundButton = Switch(context)

    @Test
    fun switchingOffClearsTheHistoryAndSubtitlesAndStopsRecording() {
        video.setLanguagePreferences("fr")
        video.setLanguagePreferences("de")
        video.setSubtitles(true, "fr", 1)

        // Turning the filter off must wipe both recorded languages, in slots 0 and 1, and the
        // subtitle flag, not just stop later writes.
        LanguagePreferenceToggleListener(factory).onCheckedChanged(switch, false)

        assertFalse(video.isLanguageFilterEnabled())
        assertNull(video.artePreferences.getString("video.LANGUAGE_PREFERENCES0", null))
        assertNull(video.artePreferences.getString("video.LANGUAGE_PREFERENCES1", null))
        // The default is true, so this passes only if a false value was actually stored; a missing
        // key would read as true and fail.
        assertFalse(video.artePreferences.getBoolean("video.KEY_SUBTITLES_ENABLED", true))
        // While the filter is off, a new language must not be recorded at all, so slot 0 stays
        // empty.
        video.setLanguagePreferences("en")
        assertNull(video.artePreferences.getString("video.LANGUAGE_PREFERENCES0", null))
    }

    @Test
    fun switchingOnRecordsLanguagesAgain() {
        // The filter is turned off first, so the test shows that turning it on resumes recording
        // rather than relying on the default state.
        LanguagePreferenceToggleListener(factory).onCheckedChanged(switch, false)
        LanguagePreferenceToggleListener(factory).onCheckedChanged(switch, true)
        video.setLanguagePreferences("it")
        // The off step cleared the history, so the first language recorded afterwards lands in
        // slot 0.
        assertEquals("it", video.artePreferences.getString("video.LANGUAGE_PREFERENCES0", null))
    }
}
