package tv.arte.plus7.core.common.servertime

import android.os.SystemClock
import tv.arte.plus7.core.model.util.date.ArteDate

class ServerTimeProvider {

    // We collect the time offset on initialization
    var timeOffset: Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * Adds the offset to the monotonic elapsed clock, so later device clock changes are ignored
     * unless timeOffset is reassigned.
     */
    fun currentDate(): ArteDate = ArteDate.from(SystemClock.elapsedRealtime() + timeOffset)

    /** The server's current date, as [currentDate]. */
    fun now(): ArteDate = currentDate()

    fun currentMillis(): Long = currentDate().toMilliseconds()

    /** The server's current time in milliseconds, as [currentMillis]. */
    fun serverTime(): Long = currentMillis()
}
