/*
 * Feeds proxy program teasers into toLongPressContextData and checks how getter values turn into
 * context data. Date strings in API format become epoch milliseconds, while blank or unparseable
 * ones become null. The watched, expired and progress getters set the live, illico and progress
 * flags.
 */
package app.longpress

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import app.program.programTeaser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongPressContextDataMapperTest {

    /**
     * Getters every teaser here answers; tests add or override entries with map plus, where the
     * right-hand entry wins.
     */
    private val base = mapOf(
        "getProgramId" to "100-000-A",
        "getTitle" to "Title",
        "getLayoutType" to TeaserLayoutType.LANDSCAPE,
        "getSlug" to "",
        "getBeginsAt" to "",
    )

    @Test
    fun datesAreParsedFromTheApiFormatAndBlankOrBrokenOnesBecomeNull() {
        val data = programTeaser(
            base + mapOf(
                "getSubline" to "2020-09-14T20:15:00Z",
                "getSlug" to "   ",
                "getBeginsAt" to "next monday",
                "getEndTime" to 1_700_000_000_000L,
            )
        ).toLongPressContextData()

        // The subline holds the availability start: 2020-09-14T20:15:00Z is 1,600,041,600 s for
        // midnight plus 72,900 s, giving 1,600,114,500,000 ms.
        assertEquals(1_600_114_500_000L, data.availabilityStartDate)
        assertNull(data.startDate)
        assertNull(data.broadcastStartDate)
        // The end time is already a long in milliseconds and passes through unchanged.
        assertEquals(1_700_000_000_000L, data.rightsEnd)
    }

    @Test
    fun liveAndProgressFlagsFollowTheTeaser() {
        val watching = programTeaser(base + mapOf("isWatched" to true, "isExpired" to true, "getProgress" to 12))
            .toLongPressContextData()
        assertTrue(watching.isLive)
        assertTrue(watching.isIllico)
        // A progress of 12 sets hasProgress; the fresh teaser's proxy answers 0 and leaves it
        // false.
        assertTrue(watching.hasProgress)

        val fresh = programTeaser(base).toLongPressContextData()
        assertFalse(fresh.isLive)
        assertFalse(fresh.hasProgress)
        assertNull(fresh.availabilityStartDate)
    }
}
