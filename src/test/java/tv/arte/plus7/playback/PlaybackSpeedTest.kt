/*
 * Checks how PlaybackSpeed.fromSpeed maps any reported float to one of the enum's choices. It
 * picks the nearest choice, breaks a tie toward the slower one, and returns DEFAULT, whose speed
 * is 1.0, for normal playback.
 */
package tv.arte.plus7.playback

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackSpeedTest {

    @Test
    fun aSpeedBetweenTwoChoicesPicksTheNearestOne() {
        // the player may report a speed that is not exactly one of the choices
        assertEquals(PlaybackSpeed.FASTER_125, PlaybackSpeed.fromSpeed(1.3f))
        assertEquals(PlaybackSpeed.FASTER_150, PlaybackSpeed.fromSpeed(2.0f))
    }

    @Test
    fun aTieGoesToTheSlowerChoice() {
        // 0.625 lies halfway between 0.5 and 0.75
        assertEquals(PlaybackSpeed.SLOWER_50, PlaybackSpeed.fromSpeed(0.625f))
    }

    @Test
    fun theNormalSpeedIsTheDefaultChoice() {
        assertEquals(PlaybackSpeed.DEFAULT, PlaybackSpeed.fromSpeed(1.0f))
        // The speed is asserted as well as the lookup, so a change to DEFAULT's value fails here
        // even if fromSpeed(1.0f) still returns DEFAULT.
        assertEquals(1.0f, PlaybackSpeed.DEFAULT.speed)
    }
}
