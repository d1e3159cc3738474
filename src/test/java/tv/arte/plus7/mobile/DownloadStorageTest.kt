package tv.arte.plus7.mobile

import android.content.Context
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import org.robolectric.util.ReflectionHelpers

/**
 * The folder downloads are stored in: the volume chosen in the settings (an SD card) while it is mounted,
 * else the first external storage. Each process decides once, on its first use of the download cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, DownloadStorageTest.SdCardContext::class])
class DownloadStorageTest : PhoneAppFixture() {

    /** Robolectric's context lists one external files folder; a device with SD cards lists theirs after it. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    class SdCardContext : ShadowContextImpl() {
        companion object {
            val sdCards = mutableListOf<File>()

            @JvmStatic
            @Resetter
            fun clear() = sdCards.clear()
        }

        @Implementation
        override fun getExternalFilesDirs(type: String?): Array<File> = super.getExternalFilesDirs(type) + sdCards
    }

    private val app = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val downloadPreferences = app.preferenceFactory.downloadPreferences.preferences

    /** The storage folder a newly started process picks, on this device and with these preferences. */
    private fun storageDirOfANewProcess() = ArteMobileApplication().run {
        ReflectionHelpers.callInstanceMethod<Unit>(
            this, "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context::class.java, app.baseContext),
        )
        sharedPreferenceFactory = app.sharedPreferenceFactory
        getStorageDir()
    }

    @Test
    fun downloadsGoToTheChosenSdCardWhileItIsMountedElseToTheFirstStorage() {
        SdCardContext.sdCards += ShadowEnvironment.addExternalDir("sdcard1")
        val dirs = app.getExternalFilesDirs(null)
        val primary = dirs.first()
        val sdCard = dirs.last()
        // The device's own (emulated) storage and a removable SD card, both mounted.
        ShadowEnvironment.setExternalStorageRemovable(primary, false)
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageRemovable(sdCard, true)
        ShadowEnvironment.setExternalStorageState(sdCard, Environment.MEDIA_MOUNTED)
        downloadPreferences.putString("download.STORAGE_PATH", sdCard.absolutePath)

        assertEquals(sdCard, storageDirOfANewProcess())
        assertEquals("EXTERNAL_REMOVABLE", downloadPreferences.getString("download.DOWNLOAD_STORAGE_TYPE", null))

        // The card is taken out: the first storage holds the downloads, and is kept as the choice.
        ShadowEnvironment.setExternalStorageState(sdCard, Environment.MEDIA_REMOVED)
        assertEquals(primary, storageDirOfANewProcess())
        assertEquals("EXTERNAL_EMULATED", downloadPreferences.getString("download.DOWNLOAD_STORAGE_TYPE", null))
        assertEquals(primary.absolutePath, downloadPreferences.getString("download.STORAGE_PATH", null))
    }
}
