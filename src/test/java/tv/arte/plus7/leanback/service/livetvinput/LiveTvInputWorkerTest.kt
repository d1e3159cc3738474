package tv.arte.plus7.leanback.service.livetvinput

import android.os.Looper
import injection.TvComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.onValidatedWifi
import tv.arte.plus7.leanback.service.previewchannels.TvProviderFixture

/**
 * The live TV input's daily job: once the live channel has its row in the TV provider, the worker
 * (scheduled by its own scheduler, built by the TV Application's worker factory) writes the two
 * weeks' TV guide of the content API (the local stand-in server) as the channel's programs.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvInputWorkerTest : TvProviderFixture() {

    @Before
    fun setUp() {
        // The job runs only while a network is connected: the device is on a validated Wi-Fi.
        onValidatedWifi(app)
    }

    @Test
    fun theScheduledSyncWritesTheGuideOfTheLiveChannel() {
        val repository = (app.component() as TvComponentImpl).graph.get(LiveTvInputRepository::class.java)
        // Without the live channel's row the job has nowhere to write and writes nothing.
        assertTrue(runBlocking { repository.upsertChannels() } is Result2.Success)
        val channel = provider.tables["channel"].orEmpty().single()
        assertEquals(LiveTvChannels.LIVE_CHANNEL.key(), channel.getAsInteger("original_network_id"))

        LiveTvInputWorker.Scheduler.schedule(app)

        // The worker writes the guide day by day: wait for the last day's program.
        val deadline = System.currentTimeMillis() + 30_000
        while (provider.tables["program"].orEmpty().size < 7 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Today's and the coming days' broadcasts of the stand-in's schedule, in airing order;
        // yesterday's short is not in the guide.
        val programs = provider.tables["program"].orEmpty()
        assertEquals(
            listOf(
                "Mountains of the North", "The River Delta", "Symphony in the Square", "Night Jazz Session",
                "City Kitchens", "The Last Harbour", "City Kitchens",
            ),
            programs.map { it.getAsString("title") },
        )
        assertTrue(programs.all { it.getAsLong("channel_id") == channel.getAsLong("_id") })
        assertEquals("A year in the high valleys", programs.first().getAsString("episode_title"))
        assertEquals("${server.baseUrl}/images/100001-000-A.png", programs.first().getAsString("poster_art_uri").substringBefore('?'))
    }
}
