package tv.arte.plus7.leanback.service

import android.media.tv.TvContract
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.service.previewchannels.ArteChannel
import tv.arte.plus7.leanback.service.previewchannels.ChannelIndexingUtil
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import tv.arte.plus7.resetWorkManager

/**
 * The preview channels' periodic indexing job, scheduled as the channel setup schedules it: for a
 * channel whose id the app never stored, the job writes nothing and cancels its periodic work.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelIndexingWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as ArteTvApplication
    private lateinit var provider: FakeTvProvider

    @Before
    fun setUp() {
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // WorkManager runs work only in the app's default process, and keeps its instance in
        // statics that outlive an earlier test's application.
        app.applicationInfo.processName = app.packageName
        resetWorkManager(app)
    }

    @Test
    fun aChannelWithoutStoredIdCancelsItsPeriodicIndexing() {
        ChannelIndexingUtil.scheduleIndexing(app, ArteChannel.HIGHLIGHTS)

        val work = WorkManager.getInstance(app)
        val tag = ChannelIndexingUtil.tag(ArteChannel.HIGHLIGHTS)
        val deadline = System.currentTimeMillis() + 15_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state = work.getWorkInfosByTag(tag).get().singleOrNull()?.state
            if (state == WorkInfo.State.CANCELLED) break
            Thread.sleep(20)
        }

        assertEquals(WorkInfo.State.CANCELLED, state)
        assertTrue(provider.tables["preview_program"].orEmpty().isEmpty())
    }
}
