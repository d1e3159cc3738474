/*
 * Exercises SessionController, its recorder and the JSON beacons built from them, together with
 * the media3 listener that feeds the session and the CMCD header parser. Each test builds its own
 * SessionController from the shared config. The beacon test depends on call order. Recorded items
 * go into the next BeaconEvent, clearSentEvents drops them, and the rendition number then rises
 * from 0 to 1.
 */
package io.evrirex.streamanalytics

import android.app.Application
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import evrirex.analytics.EvrirexPlayerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionBeaconTest {

    private val config = EvrirexIoSessionConfiguration(
        mediaUrl = "https://media.example/p1/master.m3u8",
        mediaId = "P1",
        mediaTitle = "Title",
        mediaSeries = "Series",
        mediaCategory = "Cinema",
        applicationName = "app",
        applicationVersion = "1.0",
        customData = null,
    )

    /**
     * Every position, index and time is zero, both timelines are empty, and no media period is
     * set, since these tests only check what the listener records.
     */
    private val emptyEventTime = AnalyticsListener.EventTime(0L, Timeline.EMPTY, 0, null, 0L, Timeline.EMPTY, 0, null, 0L, 0L)

    @Test
    fun firstBeaconCarriesStreamDetailsAndRecordedDataLaterOnesOnlyNewData() {
        val session = SessionController(config)
        // BUFFERING opens the session; a warning is not severe, so nothing is sent yet.
        session.recordPlaybackState(PlayStates.BUFFERING, 1500L)
        session.recordError("decoder slow", ErrorSeverities.WARNING, null)
        session.recordEvent(mapOf("android.surfaceSize" to "1920x1080", "dropped" to null))

        // toJsonObject serialises what the session has recorded so far. rn 0 marks the first
        // beacon, which also carries mu, mid and mt.
        val first = BeaconEvent(session).toJsonObject()
        assertEquals(0, first.getInt("rn"))
        assertEquals("https://media.example/p1/master.m3u8", first.getString("mu"))
        assertEquals("P1", first.getString("mid"))
        assertEquals("Title", first.getString("mt"))
        val playState = first.getJSONArray("ps").getJSONObject(0)
        assertEquals(PlayStates.BUFFERING.apiValue, playState.getInt("id"))
        assertEquals(1500L, playState.getLong("pp"))
        val error = first.getJSONArray("es").getJSONObject(0)
        // Error severity is sent as its enum ordinal, while play states are sent as their
        // apiValue.
        assertEquals(ErrorSeverities.WARNING.ordinal, error.getInt("sid"))
        assertEquals("decoder slow", error.getString("em"))
        val custom = first.getJSONArray("cd").getJSONObject(0).getJSONObject("cd")
        assertEquals("1920x1080", custom.getString("android.surfaceSize"))
        // A null custom-data value is left out of the object rather than written as JSON null.
        assertFalse(custom.has("dropped"))

        // The beacon was accepted: what it carried is dropped and the next rendition starts.
        session.recorder.clearSentEvents()
        // Only states recorded after the clear belong to the second beacon.
        session.recordPlaybackState(PlayStates.SEEKING, 9000L)
        val second = BeaconEvent(session).toJsonObject()
        assertEquals(1, second.getInt("rn"))
        // Stream details go only with the first beacon, and the error list is omitted when it has
        // nothing new.
        assertFalse(second.has("mu"))
        assertFalse(second.has("es"))
        assertEquals(1, second.getJSONArray("ps").length())
        assertEquals(PlayStates.SEEKING.apiValue, second.getJSONArray("ps").getJSONObject(0).getInt("id"))
    }

    @Test
    fun sessionWithoutMediaUrlRecordsNothing() {
        // An empty media URL suppresses the session, so every later record call is ignored, even a
        // critical error.
        val session = SessionController(config.copy(mediaUrl = ""))
        session.recordPlaybackState(PlayStates.BUFFERING, 0L)
        session.recordError("x", ErrorSeverities.CRITICAL, null)
        assertTrue(session.state.isSuppressed())
        assertTrue(session.recorder.playStates.items.isEmpty())
        assertTrue(session.recorder.errors.items.isEmpty())
    }

    @Test
    fun removingTheLastItemOfThePlaylistIsRecordedAsARemoveDiscontinuity() {
        val session = SessionController(config)
        session.recordPlaybackState(PlayStates.BUFFERING, 0L)
        // The old position is on a MediaItem at index 0, 5000 ms in. The new one has no item and
        // unset indices, as after the last item is removed. The -1 values mean no ad is playing.
        val oldPosition = Player.PositionInfo(null, 0, MediaItem.fromUri(config.mediaUrl), null, 0, 5000L, 5000L, -1, -1)
        val newPosition = Player.PositionInfo(null, C.INDEX_UNSET, null, null, C.INDEX_UNSET, 0L, 0L, -1, -1)

        EvrirexPlayerListener(session).onPositionDiscontinuity(
            emptyEventTime, oldPosition, newPosition, Player.DISCONTINUITY_REASON_REMOVE,
        )

        // The listener maps Player.DISCONTINUITY_REASON_REMOVE to its own play state, which is
        // appended as the newest item.
        assertEquals(PlayStates.DISCONTINUITY_REASON_REMOVE, session.recorder.playStates.items.last().data.playState)
    }

    @Test
    fun aVideoLoadIsSampledAsBitsPerMillisecond() {
        val session = SessionController(config)
        val uri = Uri.parse("https://media.example/p1/seg1.ts")
        // 1 000 000 bytes in 4 s are 8 000 000 bits / 4000 ms = 2000 kbit/s.
        val load = LoadEventInfo(1L, DataSpec(uri), uri, emptyMap(), 0L, 4000L, 1_000_000L)

        // The load is reported as media data on the video track, which is the case this test
        // expects to be sampled as throughput.
        EvrirexPlayerListener(session).onLoadCompleted(
            emptyEventTime, load, MediaLoadData(C.DATA_TYPE_MEDIA, C.TRACK_TYPE_VIDEO, null, 0, null, 0L, 4000L),
        )

        // Samples are stored as Ints: bytes × 8 / milliseconds, so 1 000 000 × 8 / 4000 = 2000.
        assertEquals(listOf(2000), session.recorder.throughput.values.items.map { it.data })
    }

    @Test
    fun aCmcdHeaderKeepsEachOfItsKeys() {
        // In bl=2000,mtp=25400,su, numeric values become Ints and a key with no value, su, becomes
        // true.
        val model = CmcdModel.parseCmcdHeader(mapOf("CMCD-Request" to "bl=2000,mtp=25400,su"))

        assertEquals(mapOf("bl" to 2000, "mtp" to 25400, "su" to true), model)
    }
}
