package tv.arte.plus7.api.util.date

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatter

/**
 * this class is helping with right class-usage and time operation between date string and Joda DateTime object.
 */
class ArteDate(private val dateTime: DateTime) : Parcelable {

    companion object {

        private const val ADULT_TIME_START_HOUR = 23
        private const val ADULT_TIME_END_HOUR = 5

        val ARTE_ZONE: DateTimeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Berlin"))

        fun from(strInputDateTime: String?, formatter: DateTimeFormatter): ArteDate {
            // Text the formatter cannot parse throws IllegalArgumentException.
            val time = formatter.parseDateTime(strInputDateTime)

            return ArteDate(time)
        }

        @JvmStatic
        fun from(timestamp: Long): ArteDate {
            // The DateTime takes the default zone, so the day and hour getters follow the device
            // zone, not ARTE_ZONE.
            val time = DateTime(timestamp)

            return ArteDate(time)
        }

        /** Compares the time of day (in milliseconds, based on UTC) of both dates. */
        private fun compareTimes(dateTime1: DateTime, dateTime2: DateTime): Int {
            // Compares time of day in UTC from epoch millis, ignoring each date's zone. A Berlin
            // winter date at 00:30 counts as 23:30 UTC, so it compares later than 22:00. Each term
            // is below 86400000 and fits in an Int.
            return (dateTime1.toDate().time % 86400000L).toInt() - (dateTime2.toDate().time % 86400000L).toInt()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ArteDate> = object : Parcelable.Creator<ArteDate> {
            // Must read exactly what writeToParcel writes, one serializable DateTime.
            override fun createFromParcel(parcel: Parcel): ArteDate = ArteDate(parcel.readSerializable() as DateTime)

            override fun newArray(size: Int): Array<ArteDate?> = arrayOfNulls(size)
        }

        fun now(): ArteDate = ArteDate(DateTime())
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val date = other as ArteDate

        // Joda equality also compares chronology, so one instant held in two zones is not equal.
        return dateTime == date.dateTime
    }

    /**
     * Returns the DateTime as UTC formatted string for Airship.
     */
    val airshipFormat: String
        get() = ArteDateHelper.ARTE_AIRSHIP_DATE_FORMAT.print(dateTime.withZone(DateTimeZone.UTC))

    /**
     * Returns the beginning of day in milli seconds (unix timestamp)
     */
    val beginningOfDay: Long
        get() = dateTime.withTimeAtStartOfDay().millis

    /**
     * Returns the date part of the DateTime as formatted string for Airship.
     */
    val openingDateForAirship: String
        get() = ArteDateHelper.DATE_ONLY_FORMAT.print(dateTime)

    /**
     * Returns the time of the date formatted with the TV guide time format.
     */
    val playbackTimeFormat: String
        get() = ArteDateHelper.TV_GUIDE_TIME_FORMAT.print(dateTime)

    val secondOfDay: Int
        get() = dateTime.secondOfDay

    /**
     * Returns the dayOfWeek as readable string. Example: Monday
     */
    val weekday: String
        get() = dateTime.toLocalDate().dayOfWeek().asText

    /**
     * Consistent with equals, since both delegate to the wrapped DateTime.
     */
    override fun hashCode(): Int = dateTime.hashCode()

    /**
     * Returns true if the wrapped date is within app's adult-time window (between 23:00 and 05:00)
     *
     * @return true if date is within adult-time
     */
    val isAdultTime: Boolean
        get() {
            val hour = dateTime.hourOfDay
            // The window wraps past midnight, so either bound suffices. Hours 23 and 0–4 are
            // inside; 5 is not.
            return hour >= ADULT_TIME_START_HOUR || hour < ADULT_TIME_END_HOUR
        }

    /**
     * Equal instants count as later-or-equal.
     */
    fun isLaterOrEqualThan(dateToCompare: ArteDate): Boolean = !isSoonerThan(dateToCompare)

    fun isLaterThanNow(): Boolean = dateTime.isAfterNow

    /** Is the wrapped date more days ahead than given [now] and number of days. */
    fun isMoreDaysAheadThan(now: ArteDate, days: Int): Boolean {
        // Counts from the start of now's day, not from now. At Monday 15:00 with days = 1 the
        // limit is Tuesday 00:00, so Tuesday 00:01 is already ahead.
        val checkingDate = now.toDate().withTimeAtStartOfDay().plusDays(days)
        return checkingDate.millis < dateTime.millis
    }

    /** Is the wrapped date more hours ahead than given [now] and number of hours. */
    fun isMoreHoursAheadThan(now: ArteDate, hours: Int): Boolean = now.toDate().plusHours(hours).millis < dateTime.millis

    /**
     * Returns true if the hour of the date is 05:00 or later, i.e. not within the time after midnight (00:00 to 05:00).
     */
    fun isNewBroadcastDay(): Boolean = dateTime.hourOfDay >= ADULT_TIME_END_HOUR

    /**
     * Each side's calendar date is taken in its own zone. A null day is never the same.
     */
    fun isSameDay(day: ArteDate?): Boolean = day != null && dateTime.toLocalDate() == day.dateTime.toLocalDate()

    fun isSoonerThan(dateToCompare: ArteDate): Boolean = dateTime.millis < dateToCompare.dateTime.millis

    fun isSoonerThanNow(): Boolean = dateTime.isBeforeNow

    fun isTimeLaterOrEqualThan(dateToCompare: ArteDate): Boolean = compareTimes(dateTime, dateToCompare.dateTime) >= 0

    fun isTimeSoonerThan(dateToCompare: ArteDate): Boolean = !isTimeLaterOrEqualThan(dateToCompare)

    /** Is the wrapped date today, based on given [now]. */
    fun isToday(now: ArteDate?): Boolean = isSameDay(now)

    /** Is the wrapped date tomorrow, based on given [now]. */
    fun isTomorrow(now: ArteDate): Boolean = isSameDay(from(now.toDate().plusDays(1).millis))

    /** Is the wrapped date yesterday, based on given [now]. */
    fun isYesterday(now: ArteDate): Boolean = isSameDay(from(now.toDate().minusDays(1).millis))

    /**
     * Returns a new instance; this one is left unchanged.
     */
    fun plusDay(day: Int): ArteDate = ArteDate(dateTime.plusDays(day))

    fun plusMin(min: Int): ArteDate = ArteDate(dateTime.plusMinutes(min))

    fun plusMonth(month: Int): ArteDate = ArteDate(dateTime.plusMonths(month))

    fun toDate(): DateTime = dateTime

    /**
     * Returns the time in milliseconds.
     */
    fun toMilliseconds(): Long = dateTime.millis

    /**
     * String templates of an ArteDate produce the API query format.
     */
    override fun toString(): String = ArteDateHelper.ARTE_API_QUERY_FORMAT.print(dateTime)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(dateTime)
    }
}
