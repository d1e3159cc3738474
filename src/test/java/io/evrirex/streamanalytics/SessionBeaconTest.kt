package io.evrirex.streamanalytics

import android.app.Application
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

    @Test
    fun firstBeaconCarriesStreamDetailsAndRecordedDataLaterOnesOnlyNewData() {
        val session = SessionController(config)
        // BUFFERING opens the session; a warning is not severe, so nothing is sent yet.
        session.recordPlaybackState(PlayStates.BUFFERING, 1500L)
        session.recordError("decoder slow", ErrorSeverities.WARNING, null)
        session.recordEvent(mapOf("android.surfaceSize" to "1920x1080", "dropped" to null))

        val first = BeaconEvent(session).toJsonObject()
        assertEquals(0, first.getInt("rn"))
        assertEquals("https://media.example/p1/master.m3u8", first.getString("mu"))
        assertEquals("P1", first.getString("mid"))
        assertEquals("Title", first.getString("mt"))
        val playState = first.getJSONArray("ps").getJSONObject(0)
        assertEquals(PlayStates.BUFFERING.apiValue, playState.getInt("id"))
        assertEquals(1500L, playState.getLong("pp"))
        val error = first.getJSONArray("es").getJSONObject(0)
        assertEquals(ErrorSeverities.WARNING.ordinal, error.getInt("sid"))
        assertEquals("decoder slow", error.getString("em"))
        val custom = first.getJSONArray("cd").getJSONObject(0).getJSONObject("cd")
        assertEquals("1920x1080", custom.getString("android.surfaceSize"))
        assertFalse(custom.has("dropped"))

        // The beacon was accepted: what it carried is dropped and the next rendition starts.
        session.recorder.clearSentEvents()
        session.recordPlaybackState(PlayStates.SEEKING, 9000L)
        val second = BeaconEvent(session).toJsonObject()
        assertEquals(1, second.getInt("rn"))
        assertFalse(second.has("mu"))
        assertFalse(second.has("es"))
        assertEquals(1, second.getJSONArray("ps").length())
        assertEquals(PlayStates.SEEKING.apiValue, second.getJSONArray("ps").getJSONObject(0).getInt("id"))
    }

    @Test
    fun sessionWithoutMediaUrlRecordsNothing() {
        val session = SessionController(config.copy(mediaUrl = ""))
        session.recordPlaybackState(PlayStates.BUFFERING, 0L)
        session.recordError("x", ErrorSeverities.CRITICAL, null)
        assertTrue(session.state.isSuppressed())
        assertTrue(session.recorder.playStates.items.isEmpty())
        assertTrue(session.recorder.errors.items.isEmpty())
    }
}
