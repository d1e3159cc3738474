/*
 * Data a calendar entry needs: program link, title, next airing window and duration.
 */
package tv.arte.plus7.api.presentation

interface CalendarDetails {

    val programUrl: String

    val displayTitle: String

    val nextAiringStart: Long

    val nextAiringEnd: Long

    val durationInSeconds: Int

    fun hasAiringInTheFuture(): Boolean
}
