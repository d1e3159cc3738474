package tv.arte.plus7.core.model.presentation

/**
 * Declares getDisplayTitle() and durationInSeconds, both also found in MediaType.
 */
interface CalendarDetails
{
    fun hasAiringInTheFuture(): Boolean
    fun getNextAiringStart(): Long
    fun getNextAiringEnd(): Long

    val durationInSeconds: Int
    fun getDisplayTitle(): String
    val programUrl : String?
}
