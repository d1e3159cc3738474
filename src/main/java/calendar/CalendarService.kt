package calendar

import tv.arte.plus7.api.util.date.ArteDate

/** The days of a calendar. */
object CalendarService {

    /** The day [index] days after [startDate]. */
    fun calendarDayAt(index: Int, startDate: ArteDate): ArteDate = startDate.plusDay(index)
}
