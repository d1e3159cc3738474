/*
 * Checks PreferenceFactory built on a single SharedPreferences file, with an empty AirshipSDK
 * object that relies on the interface's defaults. Unset download settings fall back to the
 * standard resolution and "defaultPath". Every preference group reads and writes that same store.
 * Robolectric gives each test a fresh application, so writes in one test do not leak into the
 * other.
 */
package tv.arte.plus7.persistence.preferences

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.playback.VideoResolution
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = PreferenceFactory(
        context.getSharedPreferences("factory-test", Context.MODE_PRIVATE),
        context,
        ServerTimeProvider(),
        object : AirshipSDK {},
    )

    @Test
    fun downloadSettingsFallBackToStandardResolutionAndTheDefaultPath() {
        assertEquals(VideoResolution.STANDARD.resolution, factory.downloadPreferences.downloadResolution)
        assertEquals("defaultPath", factory.downloadPreferences.storagePath)
    }

    @Test
    fun everyGroupReadsTheKeysAnotherGroupWrote() {
        // The widget and privacy groups write under the download group's keys, and the download
        // group must then see those values.
        factory.widgetPreferences.preferences.putString2("download.STORAGE_PATH", "/sdcard/videos")
        factory.privacyPreferences.preferences.putInt2("download.DOWNLOAD_RESOLUTION", VideoResolution.entries.last().resolution)

        assertEquals("/sdcard/videos", factory.downloadPreferences.storagePath)
        assertEquals(VideoResolution.entries.last().resolution, factory.downloadPreferences.downloadResolution)
    }
}
