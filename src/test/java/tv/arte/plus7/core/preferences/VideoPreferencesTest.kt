/*
 * Checks VideoPreferences against the raw keys it keeps in an ArtePreferences store. The tests
 * write and read those keys directly to set up or inspect the recent-language list, the switch
 * that turns the list off, and the preview state with its fallback to the clips switch.
 */
package tv.arte.plus7.core.preferences

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.video.VideoPreviewState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The test keeps the underlying store so it can read and write the raw keys beside
     * VideoPreferences.
     */
    private val store = ArtePreferences(context.getSharedPreferences("video-test", Context.MODE_PRIVATE))
    private val preferences = VideoPreferences(store, context)

    @Test
    fun languagePreferencesKeepFiveDistinctMostRecentFirst() {
        // Seven choices are made, with fr chosen twice. Newest first they read fr, it, pl, es, en,
        // de, and the earlier fr is removed rather than listed again. Keeping five leaves de out
        // as the oldest.
        listOf("de", "fr", "en", "es", "pl", "it", "fr").forEach { preferences.setLanguagePreferences(it) }
        assertEquals(listOf("fr", "it", "pl", "es", "en"), store.getStringList("video.LANGUAGE_PREFERENCES"))
    }

    @Test
    fun disabledLanguageFilterStoresNothing() {
        // With the language filter switched off, setLanguagePreferences stores nothing at all.
        store.putBoolean2("video.VIDEO_LANGUAGE_PREFERENCES_ENABLED", false)
        preferences.setLanguagePreferences("de")
        assertEquals(emptyList<String?>(), store.getStringList("video.LANGUAGE_PREFERENCES"))
    }

    @Test
    fun previewStateFallsBackToTheClipsSwitchUntilStored() {
        // With nothing stored, the preview state reads ALWAYS.
        assertEquals(VideoPreviewState.ALWAYS, preferences.getPreviewState())
        // While no preview state is stored, the clips switch decides, and false gives NEVER.
        store.putBoolean2("video.USE_VIDEO_CLIPS", false)
        assertEquals(VideoPreviewState.NEVER, preferences.getPreviewState())
        // Once a preview state is stored it wins over the clips switch, which is still false.
        store.putInt2("video.VIDEO_PREVIEW_STATE", VideoPreviewState.ALWAYS.value)
        assertEquals(VideoPreviewState.ALWAYS, preferences.getPreviewState())
    }
}
