/*
 * Decides whether a start time lies far enough ahead, and optionally not too far ahead, for a
 * reminder.
 */
package tv.arte.plus7.presentation.reminders

import java.util.concurrent.TimeUnit

object ReminderUtils {

    enum class ReminderActions {
        SCHEDULE, DELETE, IGNORE
    }

    fun isWithinReminderWindow(
        startTime: Long,
        currentTime: Long,
        until1YearAhead: Boolean): Boolean {

        if (startTime <= 0) {
            return false
        }
        // Hours are truncated, so a start 95 h 59 min away gives 95, under the 96-hour minimum,
        // and fails; past starts give negative hours and fail too.
        val duration = TimeUnit.MILLISECONDS.toHours(startTime - currentTime)
        val aDayInHours = 24L

        // At least 4 days in the future
        if (duration < 4 * aDayInHours) {
            return false
        }

        // No more than 1 year in the future, if requested
        if (until1YearAhead &&
            duration > 365 * aDayInHours) {
            return false
        }
        return true
    }

    fun isWithinReminderWindowStrict(
        startTime: Long,
        currentTime: Long) =
        isWithinReminderWindow(startTime, currentTime, true)
}
