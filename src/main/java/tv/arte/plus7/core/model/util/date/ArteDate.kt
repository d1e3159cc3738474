/*
 * Wraps a Joda DateTime, held in a val, as a Parcelable value with comparison, arithmetic and
 * formatting helpers. Arithmetic methods return new instances instead of changing this one.
 * Comparisons use absolute milliseconds, except the time-of-day ones, which use each value's local
 * time in its own zone. Parceling writes the DateTime as Serializable and CREATOR reads it back
 * the same way.
 */
package tv.arte.plus7.core.model.util.date

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatter

class ArteDate : Parcelable {
    private val dateTime: DateTime

    constructor(dateTime: DateTime) {
        this.dateTime = dateTime
    }


    companion object {
        val ARTE_ZONE: DateTimeZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Berlin"))
        /**
         * The adult window wraps midnight and covers hours 23 through 4; for example, hour 2
         * matches and hour 22 does not.
         */
        private const val ADULT_TIME_START_HOUR = 23
        private const val ADULT_TIME_END_HOUR = 5

        fun from(strInputDateTime: String?, formatter: DateTimeFormatter): ArteDate {
            // Joda's parseDateTime throws IllegalArgumentException when the text does not match
            // the formatter.
            val time = formatter.parseDateTime(strInputDateTime)
            return ArteDate(time!!)
        }

        @JvmStatic
        fun from(timestamp: Long): ArteDate {
            // The Joda DateTime(long) constructor places the instant in the JVM default zone.
            return ArteDate(DateTime(timestamp))
        }

        @JvmStatic
        fun from(dateTime: DateTime): ArteDate = ArteDate(dateTime)

        // Difference of the times of day in milliseconds
        private fun compareTimes(dateTime1: DateTime, dateTime2: DateTime): Int {
            // Millis of day are read in each DateTime's own zone, giving the local time of day.
            // The difference stays within ±86399999, so Int holds it.
            val timeOfDay1 = dateTime1.millisOfDay
            val timeOfDay2 = dateTime2.millisOfDay
            // The date is ignored, so 23:00 on Monday counts as later than 01:00 on Tuesday.
            return timeOfDay1 - timeOfDay2
        }

        /**
         * Instance with the current date and time in the default timezone.
         */
        fun now(): ArteDate {
            return ArteDate(DateTime())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ArteDate> = object : Parcelable.Creator<ArteDate> {
            override fun createFromParcel(parcel: Parcel): ArteDate {
                // This must mirror writeToParcel, which writes a single Serializable DateTime.
                return ArteDate(parcel.readSerializable() as DateTime)
            }

            override fun newArray(size: Int): Array<ArteDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            // Joda DateTime equality compares millis, chronology and zone, so the same instant in
            // two zones is not equal; hashCode matches this.
            val date = other as ArteDate?
            if (dateTime != date!!.dateTime) return false
        }
        return true
    }

    val airshipFormat: String
        get() = ArteDateHelper.ARTE_AIRSHIP_DATE_FORMAT.print(dateTime.withZone(DateTimeZone.UTC))
    val beginningOfDay: Long
        get() = dateTime.withTimeAtStartOfDay().millis
    val loggingFormat: String
        get() = ArteDateHelper.ARTE_LOGGING_FORMAT.print(dateTime)
    val openingDateForAirship: String
        get() = ArteDateHelper.DATE_ONLY_FORMAT.print(dateTime)
    val playbackTimeFormat: String
        get() = ArteDateHelper.TV_GUIDE_TIME_FORMAT.print(dateTime)
    val secondOfDay: Int
        get() = dateTime.secondOfDay
    val weekday: String
        get() = dateTime.toLocalDate().dayOfWeek().asText

    override fun hashCode(): Int {
        return dateTime.hashCode()
    }

    fun isAdultTime(): Boolean {
        val hourOfDay = dateTime.hourOfDay
        return hourOfDay >= ADULT_TIME_START_HOUR || hourOfDay < ADULT_TIME_END_HOUR
    }

    fun isLaterOrEqualThan(dateToCompare: ArteDate): Boolean {
        // Equal instants count as later-or-equal.
        return !isSoonerThan(dateToCompare)
    }

    fun isLaterThanNow(): Boolean {
        return dateTime.isAfterNow()
    }

    fun isMoreDaysAheadThan(now: ArteDate, days: Int): Boolean {
        // Now is truncated to midnight before the days are added. With days=2 and now at Monday
        // 14:00, the threshold is Wednesday 00:00, and this value must be strictly after it.
        val nowPlusTwoDays = now.toDate().withTimeAtStartOfDay().plusDays(days)
        return nowPlusTwoDays.millis < dateTime.millis
    }

    fun isMoreHoursAheadThan(now: ArteDate, hours: Int): Boolean {
        // Unlike the day variant, no truncation happens; the hours are added to the exact time.
        val nowPlusTwoHours = now.toDate().plusHours(hours)
        return nowPlusTwoHours.millis < dateTime.millis
    }

    // The broadcast day starts at 5 am
    fun isNewBroadcastDay(): Boolean {
        // Hours 0 to 4 return false and hours 5 to 23 return true.
        return dateTime.hourOfDay >= 5
    }

    fun isSameDay(day: ArteDate?): Boolean {
        // Both dates are taken in their own zones, and a null day gives false.
        return day != null && dateTime.toLocalDate() == day.dateTime.toLocalDate()
    }

    fun isSoonerThan(dateToCompare: ArteDate): Boolean {
        return dateTime.millis < dateToCompare.dateTime.millis
    }

    fun isSoonerThanNow(): Boolean {
        return dateTime.isBeforeNow()
    }

    fun isTimeLaterOrEqualThan(dateToCompare: ArteDate): Boolean {
        return compareTimes(dateTime, dateToCompare.dateTime) >= 0
    }

    fun isTimeSoonerThan(dateToCompare: ArteDate): Boolean {
        return !isTimeLaterOrEqualThan(dateToCompare)
    }

    fun isToday(now: ArteDate?): Boolean {
        return isSameDay(now)
    }

    fun isTomorrow(now: ArteDate): Boolean {
        // Rebuilding from millis moves tomorrow into the default zone before the dates are
        // compared.
        val tomorrow = from(now.toDate().plusDays(1).millis)
        return isSameDay(tomorrow)
    }

    fun isYesterday(now: ArteDate): Boolean {
        val yesterday = from(now.toDate().minusDays(1).millis)
        return isSameDay(yesterday)
    }

    fun plusDay(day: Int): ArteDate {
        return ArteDate(dateTime.plusDays(day))
    }

    fun plusMin(min: Int): ArteDate {
        return ArteDate(dateTime.plusMinutes(min))
    }

    fun plusMonth(month: Int): ArteDate {
        // Joda clamps to the month's end, so January 31 plus 1 gives the last day of February.
        return ArteDate(dateTime.plusMonths(month))
    }

    fun toDate(): DateTime {
        return dateTime
    }

    fun toMilliseconds(): Long {
        return dateTime.millis
    }

    override fun toString(): String {
        // The API query format is what string conversion of this value produces.
        return ArteDateHelper.ARTE_API_QUERY_FORMAT.print(dateTime)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The matching CREATOR reads back this one Serializable.
        dest.writeSerializable(dateTime)
    }
}
