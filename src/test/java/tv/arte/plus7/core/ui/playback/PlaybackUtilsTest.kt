/*
 * Checks PlaybackUtils.findGuideTeaser on pages parsed from JSON, each with one zone whose
 * template and teasers vary, against the fixed instant now. The teaser whose availability window
 * holds now is picked. With nothing on air the first teaser is taken. A zone whose template is not
 * tableview-guide gives null.
 */
package tv.arte.plus7.core.ui.playback

import android.app.Application
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.emac.EmacRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackUtilsTest {

    private val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * The same string serves as id and programId, so the assertions can read the choice back from
     * programId.
     */
    private fun teaser(programId: String, start: String, end: String) =
        """{"type":"teaser","id":"$programId","programId":"$programId","availability":{"start":"$start","end":"$end"}}"""

    private fun root(template: String, vararg teasers: String): EmacRoot = mapper.readValue(
        """{"code":"LIVE","language":"fr","zones":[{"id":"guide","displayOptions":{"template":"$template"},
           "content":{"data":[${teasers.joinToString(",")}]}}]}""",
        EmacRoot::class.java,
    )

    /**
     * 20:30 UTC falls after EVENING ends, inside NOW's 20:00 to 21:00 window and before NEXT
     * starts.
     */
    private val now = DateTime.parse("2026-12-16T20:30:00Z").millis

    @Test
    fun theGuidePicksTheProgramOnAirNow() {
        val guide = root(
            "tableview-guide",
            teaser("EVENING", "2026-12-16T19:00:00+0000", "2026-12-16T20:00:00+0000"),
            teaser("NOW", "2026-12-16T20:00:00+0000", "2026-12-16T21:00:00+0000"),
            teaser("NEXT", "2026-12-16T21:00:00+0000", "2026-12-16T22:00:00+0000"),
        )
        assertEquals("NOW", PlaybackUtils.findGuideTeaser(guide, now)?.programId)
    }

    @Test
    fun withNothingStillOnAirTheFirstEntryIsTaken() {
        val guide = root(
            "tableview-guide",
            teaser("MORNING", "2026-12-16T08:00:00+0000", "2026-12-16T09:00:00+0000"),
            teaser("NOON", "2026-12-16T12:00:00+0000", "2026-12-16T13:00:00+0000"),
        )
        // Both windows ended before 20:30, so nothing is on air and the first entry in list order
        // is returned.
        assertEquals("MORNING", PlaybackUtils.findGuideTeaser(guide, now)?.programId)
    }

    @Test
    fun aPageWithoutAGuideZoneHasNoGuideTeaser() {
        val page = root(
            "horizontal-landscape",
            teaser("NOW", "2026-12-16T20:00:00+0000", "2026-12-16T21:00:00+0000"),
        )
        // The same NOW teaser that the guide test picks gives null here, so the template alone
        // decides.
        assertNull(PlaybackUtils.findGuideTeaser(page, now))
    }
}
