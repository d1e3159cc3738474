package app.layout

import android.content.Context
import android.text.format.DateUtils

/**
 * Texts of the time left until a teaser's end or expiry.
 */
object DateTextFormatter {

    /**
     * The remaining time as the system's relative phrase in the device language, to the minute
     * (e.g. "In 2 hours", "In 3 days").
     */
    fun formatTimeLeft(context: Context, timeLeftMillis: Long): String {
        val now = System.currentTimeMillis()
        return DateUtils.getRelativeTimeSpanString(
            now + timeLeftMillis,
            now,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }
}
