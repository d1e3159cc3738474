/*
 * Checks that isWithinArteDates compares by whole calendar day, so any time on the start day or
 * the end day counts as inside. Every instant is built in one fixed zone so that day boundaries do
 * not move with the machine's default zone. The same cases are then run against the API module's
 * helper of the same name to show that both agree.
 */
package tv.arte.plus7.core.model.util.date

import android.app.Application
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Whether a date falls between two days, both days taken whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArteDateHelperTest {

    /**
     * A fixed zone keeps the day of each instant the same on any test machine.
     */
    private val zone = DateTimeZone.forID("Europe/Berlin")
    /**
     * Builds a time on the hour, on the given day of one fixed month.
     */
    private fun at(day: Int, hour: Int) = DateTime(2024, 9, day, hour, 0, zone)

    @Test
    fun aTimeLaterOnTheEndDayIsWithinTheDates() {
        assertTrue(ArteDateHelper.isWithinArteDates(ArteDate(at(10, 18)), ArteDate(at(14, 18)), ArteDate(at(14, 10))))
        // 01:00 on the start day is earlier than the start time of 18:00, yet it counts as inside
        // because the whole start day is included.
        assertTrue(ArteDateHelper.isWithinArteDates(ArteDate(at(10, 18)), ArteDate(at(14, 18)), ArteDate(at(10, 1))))
        // Midnight of the day after the end day is the first instant that falls outside.
        assertFalse(ArteDateHelper.isWithinArteDates(ArteDate(at(10, 18)), ArteDate(at(14, 18)), ArteDate(at(15, 0))))
        // The API module has its own ArteDate and helper classes, so they are reached by full name
        // next to the core ones imported above.
        val api = tv.arte.plus7.api.util.date.ArteDateHelper
        fun apiDate(time: DateTime) = tv.arte.plus7.api.util.date.ArteDate(time)
        assertTrue(api.isWithinArteDates(apiDate(at(10, 18)), apiDate(at(14, 18)), apiDate(at(14, 10))))
        assertFalse(api.isWithinArteDates(apiDate(at(10, 18)), apiDate(at(14, 18)), apiDate(at(15, 0))))
    }
}
