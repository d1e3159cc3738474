/*
 * Contract for placing a program in a calendar: next airing window, duration, title and link.
 */
package tv.arte.plus7.core.model.presentation

interface CalendarDetails
{
    fun hasAiringInTheFuture(): Boolean
    val nextAiringStart: Long
    val nextAiringEnd: Long

    val durationInSeconds: Int
    val displayTitle: String
    val programUrl : String?
}
