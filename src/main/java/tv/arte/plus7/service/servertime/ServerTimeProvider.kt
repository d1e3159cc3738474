package tv.arte.plus7.service.servertime

import android.os.SystemClock
import tv.arte.plus7.api.util.date.ArteDate

/**
 * Provides the current server time, computed from [SystemClock.elapsedRealtime] plus an offset.
 *
 * @see ArteDate
 */
open class ServerTimeProvider {
    // Offset in millis between the wall clock time and the elapsed realtime
    var timeOffset: Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * With the initial offset this matches device time at construction, and later wall-clock
     * changes don't shift it. Example: elapsed 5_000 plus offset 1_000_000 gives 1_005_000.
     */
    fun currentServerTime(): ArteDate {
        // elapsedRealtime() keeps counting in sleep mode and is not affected by time zone changes
        val elapsedRealTime = SystemClock.elapsedRealtime()

        // Apply the offset
        val currentServerTimeMillis = elapsedRealTime + timeOffset

        return ArteDate.from(currentServerTimeMillis)
    }

    /** The current server time, under the name the TV screens use. */
    fun currentDate(): ArteDate = currentServerTime()

    fun currentServerTimeMillis(): Long {
        return currentServerTime().toMilliseconds()
    }
}
