/*
 * Drives the home-screen channel setup end to end on Robolectric. One test sends the
 * initialize-programs broadcast and waits until the fake provider holds nine preview programs. It
 * then checks the two channel rows, the channel ids saved in the app's preferences and each
 * channel's programs. The other test enqueues the indexing worker by hand against a closed server
 * and expects it to fail without the channels-added flag being set.
 */
package tv.arte.plus7.leanback.service.previewchannels

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.media.tv.TvContract
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.service.TvLauncherReceiver

/**
 * The launcher asks the TV app to set up its home-screen channels: the receiver publishes the
 * preview channels and the indexing worker, built by the TV Application's worker factory, fills them
 * from the content API's partner page (the local stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
class TvLauncherPreviewChannelsTest : TvProviderFixture() {

    /**
     * Programs are matched on the _id the provider gave the channel row, which each program keeps
     * in channel_id.
     */
    private fun programsOf(channel: ContentValues) =
        provider.tables["preview_program"].orEmpty().filter { it.getAsLong("channel_id") == channel.getAsLong("_id") }

    @Test
    fun initializeProgramsPublishesTheChannelsAndIndexesTheirPrograms() {
        TvLauncherReceiver().onReceive(app, Intent(TvContract.ACTION_INITIALIZE_PROGRAMS))

        // The receiver, the channel setup and the worker run on other threads; the main looper
        // runs the setup's coroutines.
        val deadline = System.currentTimeMillis() + 60_000
        // Nine is the live program plus the eight highlights checked below. The loop stops as soon
        // as they are in; on timeout, the assertions report what was written.
        while (provider.tables["preview_program"].orEmpty().size < 9 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Channels are found by display name, read from the same string resources the app uses.
        val channels = provider.tables["channel"].orEmpty().associateBy { it.getAsString("display_name") }
        val highlights = channels.getValue(app.getString(R.string.channels__highlights_label))
        val live = channels.getValue(app.getString(R.string.channels__live_label))
        assertEquals(TvContract.Channels.TYPE_PREVIEW, highlights.getAsString("type"))
        assertEquals("mediaapp://display/highlights", highlights.getAsString("app_link_intent_uri"))
        val store = app.preferenceFactory.artePreferences
        // Each channel's provider _id must be kept under that channel's own preference key.
        assertEquals(highlights.getAsLong("_id"), store.getLong(ArteChannel.HIGHLIGHTS.preferenceKey))
        assertEquals(live.getAsLong("_id"), store.getLong(ArteChannel.LIVE.preferenceKey))
        assertTrue(store.sharedPreferences.getBoolean("tv.wereChannelsAdded", false))

        // The live channel holds the page's live stream, the highlights channel the other teasers
        // of the page's first zone pages, each once.
        val liveProgram = programsOf(live).single()
        assertEquals("LIVE", liveProgram.getAsString("internal_provider_id"))
        // In the TV provider's program schema, 1 in the live column marks the program as live.
        assertEquals(1, liveProgram.getAsInteger("live"))
        assertEquals("mediaapp://live/LIVE?type=preview_channel&channelId=LIVE&startTime=LIVE", liveProgram.getAsString("intent_uri"))
        val highlightPrograms = programsOf(highlights)
        assertEquals(8, highlightPrograms.size)
        val first = highlightPrograms.first()
        assertEquals("100001-000-A", first.getAsString("internal_provider_id"))
        assertEquals("Mountains of the North", first.getAsString("title"))
        // 3_120_000 ms is 52 minutes.
        assertEquals(3_120_000, first.getAsInteger("duration_millis"))
        assertEquals("${server.baseUrl}/images/100001-000-A.png", first.getAsString("poster_art_uri"))
        assertTrue(first.getAsString("intent_uri").startsWith("mediaapp://program/100001-000-A?"))
    }

    @Test
    fun aFailedFetchFailsTheIndexingAndLeavesTheChannelsUnmarked() {
        // A preview channel row is inserted directly and its id saved as the highlights channel's,
        // so the worker has a channel to fill.
        val channel = ContentValues().apply { put("type", TvContract.Channels.TYPE_PREVIEW) }
        val channelId = ContentUris.parseId(app.contentResolver.insert(TvContract.Channels.CONTENT_URI, channel)!!)
        val store = app.preferenceFactory.artePreferences
        store.putLong(channelId, ArteChannel.HIGHLIGHTS.preferenceKey)
        // The content API cannot be reached.
        server.close()

        // The input key names the channel the worker fills. HIGHLIGHTS matches the preference key
        // saved above.
        val request = OneTimeWorkRequestBuilder<ChannelIndexingWorker>()
            .setInputData(workDataOf("ChannelWorker.ARTE_CHANNEL_KEY" to ArteChannel.HIGHLIGHTS.name))
            .build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        val deadline = System.currentTimeMillis() + 30_000
        var state: WorkInfo.State? = null
        // Polls until the work reaches a finished state (succeeded, failed or cancelled). The
        // state stays null if WorkManager never reports the request.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state = work.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(20)
        }

        assertEquals(WorkInfo.State.FAILED, state)
        // A failed fetch must not mark the channels as added.
        assertFalse(store.sharedPreferences.getBoolean("tv.wereChannelsAdded", false))
    }
}
