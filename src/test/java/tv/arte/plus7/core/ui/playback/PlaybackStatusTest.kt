/*
 * Checks the PlaybackStatus that create derives from a player config at one fixed instant. A
 * player error wins over rights that have already begun, begun rights make the program available,
 * and a later begin makes it upcoming, far upcoming or live upcoming. A config without rights
 * makes it unavailable. The configs are parsed from JSON that differs only in the live flag, the
 * rights begin and an optional error code, with the rights always ending thirty days after now.
 */
package tv.arte.plus7.core.ui.playback

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.util.date.ArteDate

/** What the player shows for a config: the geo-blocking error and the rights window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackStatusTest {

    /**
     * Whole seconds, because the ISO pattern drops milliseconds; otherwise a begin written from
     * now would parse as slightly earlier than now.
     */
    private val now = DateTime.now(DateTimeZone.UTC).withMillisOfSecond(0)

    private fun iso(time: DateTime) = time.toString("yyyy-MM-dd'T'HH:mm:ssZ")

    private fun config(live: Boolean, begin: DateTime?, error: String? = null): ConfigAttributes =
        jacksonObjectMapper().readValue(
            """{"provider":"standin","live":$live,
               "metadata":{"providerId":"100-000-A","language":"fr","title":"T","duration":{"seconds":60},"episodic":false},
               "rights":${begin?.let { """{"begin":"${iso(it)}","end":"${iso(now.plusDays(30))}"}""" } ?: "null"},
               "error":${error?.let { """{"code":"$it","title":"Not here","message":"Not in your country"}""" } ?: "null"}}""",
            ConfigAttributes::class.java,
        )

    /**
     * The config's times and the current time both come from the same now, so the results do not
     * depend on the clock.
     */
    private fun status(config: ConfigAttributes) = PlaybackStatus.create(config, ArteDate.from(now.millis))

    @Test
    fun aGeoBlockedProgramShowsThePlayerErrorEvenWithinItsRights() {
        assertEquals(
            PlaybackStatus.PlayerAPIError(PlayerAPIErrorCode.CODE_GEOLOCATION, "Not here", "Not in your country"),
            status(config(live = false, begin = now.minusDays(1), error = "ERROR_GEOLOCATION")),
        )
    }

    @Test
    fun aProgramWhoseRightsHaveBegunIsAvailable() {
        assertEquals(PlaybackStatus.Available, status(config(live = false, begin = now.minusHours(1))))
    }

    @Test
    fun rightsBeginningLaterMakeTheProgramUpcomingAndFarBeyondADay() {
        assertEquals(PlaybackStatus.Upcoming, status(config(live = false, begin = now.plusHours(5))))
        // Five hours ahead gives Upcoming and thirty hours gives UpcomingFar; the exact boundary
        // between them is not probed.
        assertEquals(PlaybackStatus.UpcomingFar, status(config(live = false, begin = now.plusHours(30))))
        // The same five hours with the live flag set gives LiveUpcoming instead of Upcoming.
        assertEquals(PlaybackStatus.LiveUpcoming, status(config(live = true, begin = now.plusHours(5))))
    }

    @Test
    fun aConfigWithoutRightsIsUnavailable() {
        assertEquals(PlaybackStatus.Unavailable, status(config(live = false, begin = null)))
    }
}
