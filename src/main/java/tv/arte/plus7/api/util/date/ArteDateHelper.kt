package tv.arte.plus7.api.util.date

import kotlin.jvm.JvmStatic
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import java.util.concurrent.TimeUnit

import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeFieldType
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.DateTimeParser

import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang

/**
 * Set of methods and constants to help with dates and dates formatting
 *
 */
object ArteDateHelper {
    /**
     * 21 days back, today and 21 days forward make 43 entries.
     */
    private const val TOTAL_DAYS_IN_TV_GUIDE = 43
    const val DAYS_BACK_IN_TV_GUIDE = 21
    const val DAYS_FORWARD_LIVE_TV_GUIDE = 14
    /**
     * An Arte day runs from 05:00 to 05:00 on the next calendar day.
     */
    const val HOURS_STARTING_ARTE_DAY = 5
    private const val MINUTES_STARTING_ARTE_DAY = 0
    private const val DAYS_FORWARD_IN_TV_GUIDE = DAYS_BACK_IN_TV_GUIDE + 1

    private val broadcastDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.")

    private val broadcastLongDateFormatter = DateTimeFormat.forPattern("EEEE, dd. MMM")

    /**
     * Optional fraction of a second used by the EMAC format
     */
    private val millisecondsParser: DateTimeParser = DateTimeFormatterBuilder().appendLiteral('.').appendDecimal(DateTimeFieldType.millisOfSecond(), 1, 4).toParser()

    val TV_GUIDE_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    val ARTE_API_QUERY_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    val DATE_ONLY_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
    val ARTE_AIRSHIP_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    /**
     * These date formaters are accesible to the outside app to parse response dates
     */

    val ARTE_API_EMAC_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder().appendYear(4, 4).appendLiteral('-').appendMonthOfYear(2)
            .appendLiteral('-').appendDayOfMonth(2).appendLiteral('T').appendHourOfDay(2).appendLiteral(':')
            .appendMinuteOfHour(2).appendLiteral(':').appendSecondOfMinute(2).appendOptional(millisecondsParser)
            .appendTimeZoneOffset(null, "Z", false, 2, 2).toFormatter()

    /**
     * Joda's "Z" prints an offset without a colon, such as +0200, after a space.
     */
    val ARTE_OPA_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss Z")
    val ARTE_DETAILS_NEXT_BROADCAST_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("EEEE dd/MM/yyyy ")
    val CONCERT_LIVE_ONLY_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM ")
    val TEASER_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM")
    val TEASER_GRID_DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd. MMM | HH:mm")
    val TEASER_GRID_DATE_TIME_FORMAT_FRENCH: DateTimeFormatter = DateTimeFormat.forPattern("dd. MMM | HH'h'mm")
    val TEASER_GRID_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
    val TEASER_GRID_TIME_FORMAT_FRENCH: DateTimeFormatter = DateTimeFormat.forPattern("HH'h'mm")

    /**
     * Constants used to format broadcasts dates for program overview
     */
    val TV_GUIDE_LINE1_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder().appendDayOfWeekText().toFormatter()
    val TV_GUIDE_LINE2_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder().appendPattern("dd. ").appendMonthOfYearShortText().toFormatter()

    /**
     * Style-specific broadcast dates
     */
    val CONCERT_GUIDE_FORMATTER_TV: DateTimeFormatter = DateTimeFormatterBuilder().appendPattern("EEEE\n").appendPattern("dd MMMM\n")
            .appendPattern("HH:mm").toFormatter()
    val PLATFORM_TITLE_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder().appendPattern("dd. ").appendMonthOfYearText().toFormatter()

    /**
     * Generic date formatters
     */

    val CONCERT_LIVE_ONLY_HOUR_FORMATTER: DateTimeFormatter =
            DateTimeFormatterBuilder().appendPattern(" HH'h'mm").toFormatter()
    /**
     * The leading space lets the result be appended directly after a date.
     */
    val STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER: DateTimeFormatter =
            DateTimeFormatterBuilder().appendPattern(" HH:mm").toFormatter()

    /**
     * Teaser text
     */

    val TEASER_TIME_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder().appendPattern("HH:mm").toFormatter()

    /**
     * Concert headers
     */

    val CONCERT_HEADER_DATE_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder().appendPattern("MMMM yyyy").toFormatter()

    /**
     * Static functions
     */

    @JvmStatic
    fun format(formatter: DateTimeFormatter, dateTime: ArteDate, language: Lang): String {
        // The locale decides the language of weekday and month names. The pattern itself stays the
        // same.
        return formatter.withLocale(language.locale).print(dateTime.toDate())
    }

    @JvmStatic
    fun getTvGuideDateFormatterTv(lang: Lang): DateTimeFormatter {
        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern("EEEE, dd. MMMM")
            Lang.FRENCH -> DateTimeFormat.forPattern("EEEE dd MMMM")
            else -> DateTimeFormat.forPattern("EEEE, d MMMM YYYY")
        }
    }

    /**
     * Add days to date and return new date
     */
    fun addDaysToDate(numberOfDays: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate(toArteDate.toDate().plusDays(numberOfDays))

    }

    fun minutesBetween(date1: ArteDate, date2: ArteDate): Int {
        return Minutes.minutesBetween(date1.toDate(), date2.toDate()).minutes
    }

    fun hoursBetween(date1: ArteDate, date2: ArteDate): Int {
        return Hours.hoursBetween(date1.toDate(), date2.toDate()).hours
    }


    fun daysBetween(date1: ArteDate, date2: ArteDate): Int {
        // Only complete days count, so 47 hours gives 1. The result is negative when date2 is
        // before date1.
        return Days.daysBetween(date1.toDate(), date2.toDate()).days
    }

    fun secondsBetween(date1: ArteDate, date2: ArteDate): Int {
        return Seconds.secondsBetween(date1.toDate(), date2.toDate()).seconds
    }

    /**
     * Based on given startingDate, add X hours and return new date
     */
    fun addHoursToDate(hours: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate(toArteDate.toDate().plusHours(hours))
    }

    /**
     * Based on given startingDate, add X minutes and return new date
     */
    fun addMinutesToDate(minutes: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate(toArteDate.toDate().plusMinutes(minutes))
    }

    /**
     * Get a text representation of a duration given in milliseconds
     *
     * @param totalMillis
     * @param language
     * @return "2 m, 05 s 500 ms"
     */
    fun getTextDuration(totalMillis: Long, language: Lang): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(totalMillis)
        // The seconds and milliseconds are remainders, while minutes are not capped at 60. For
        // 125500 ms: 2 minutes, 125 - 120 = 5 s, 125500 - 120000 - 5000 = 500 ms, giving "2 m, 05
        // s 500 ms".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(totalMillis) - TimeUnit.MINUTES.toSeconds(minutes)
        val ms = totalMillis - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds)
        val durationText = String.format(language.locale, "%d m, %02d s %03d ms", minutes, seconds, ms)
        return durationText
    }

    fun getTodayString(now: ArteDate): String {
        // This prints the calendar date in the formatter's default zone.
        return ARTE_API_QUERY_FORMAT.print(now.toMilliseconds())
    }


    /**
     * Returns the broadcast date from the airdate, date format is dd.MM. (fe: 25.08.)
     *
     * @param airdate Long
     * @return String
     */
    fun getBroadcastDate(airdate: Long): String {
        // With no zone set on the formatter, the output uses the default time zone and locale, not
        // ARTE_ZONE.
        return broadcastDateFormatter.print(airdate)
    }

    fun getConcertRalsaNoDateFormatter(lang: Lang): DateTimeFormatter {

        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern("EE, d. MMMM YYYY")
            Lang.FRENCH -> DateTimeFormat.forPattern("EE d MMMM YYYY")
            Lang.SPANISH -> DateTimeFormat.forPattern("EE, d 'de' MMMM 'de' YYYY")
            Lang.ITALIAN -> DateTimeFormat.forPattern("EE d MMMM YYYY")
            else -> DateTimeFormat.forPattern("EE, d MMMM YYYY")
        }
    }

    fun getRalsaNoDateFormatter(lang: Lang): DateTimeFormatter {

        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern("EEEE, d. MMMM YYYY")
            Lang.FRENCH -> DateTimeFormat.forPattern("EEEE d MMMM YYYY")
            Lang.SPANISH -> DateTimeFormat.forPattern("EEEE, d 'de' MMMM 'de' YYYY")
            Lang.ITALIAN -> DateTimeFormat.forPattern("EEEE d MMMM YYYY")
            else -> DateTimeFormat.forPattern("EEEE, d MMMM YYYY")
        }
    }

    fun formatWithoutLocalization(formatter: DateTimeFormatter, dateTime: ArteDate): String {
        // This uses the formatter's own locale, so names are not switched to the app language.
        return formatter.print(dateTime.toDate())
    }

    /**
     * Returns broadcast weekday name
     *
     * @param airdate Long
     * @return String
     */
    fun getBroadcastWeekday(airdate: Long): String {
        return ArteDate.from(airdate).weekday
    }

    fun getLongBroadcastDate(airdate: Long): String {
        return broadcastLongDateFormatter.print(airdate)
    }

    fun getTvGuideSpecialFormatterTv(lang: Lang?): DateTimeFormatter {
        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern(", dd. MMMM")
            else -> DateTimeFormat.forPattern(" dd MMMM")
        }
    }

    fun getRemainingNumberOfDays(rightsUntil: Long, now: ArteDate): Int {
        // Joda counts whole days, truncated, so the result is negative once rightsUntil lies
        // before now.
        val remainingDays = daysBetween(now, ArteDate.from(rightsUntil))
        return remainingDays

    }

    /**
     * Checks whether now lies within the rights period; a rightsUntil of 0 means no end
     */
    fun isInPlusSeven(rightsAfter: Long, rightsUntil: Long, now: ArteDate): Boolean {
        return (ArteDate.from(rightsAfter).isSoonerThan(now) &&
                (rightsUntil == 0L || !ArteDate.from(rightsUntil).isSoonerThan(now)))
    }

    /**
     * Converts the milliseconds of the given date into the given time unit
     *
     * @param date1 ArteDate
     * @param timeUnit TimeUnit
     * @return Long
     */
    fun getTimeFormatted(date1: ArteDate, timeUnit: TimeUnit): Long {
        // TimeUnit.convert truncates toward zero, so 1999 ms in SECONDS gives 1.
        return timeUnit.convert(date1.toMilliseconds(), TimeUnit.MILLISECONDS)
    }

    /**
     * Converts a given time in String format ("HH:mm") to milliseconds
     *
     * @param airtime
     * @return
     */
    fun parseTimeIntoMiliseconds(airtime: String?): Long {

        var total: Long = 0
        if (airtime != null && airtime.isNotEmpty()) {
            val parts = airtime.split(":".toRegex()).toTypedArray()
            if (parts.size == 2) {
                val min = parts[0].toInt()
                val sec = parts[1].toInt()
                // The first field counts as hours and the second as minutes, so "20:45" gives (45
                // + 20 * 60) * 60 * 1000 = 74,700,000 ms. Null, empty or anything without exactly
                // two parts gives 0, and a non-numeric part throws NumberFormatException.
                total = ((sec + min * 60) * 60 * 1000).toLong()
            }
        }
        return total
    }

    /**
     * Creates an ArteDate object that stores the prime time of the given date's Arte day for the given language
     *
     * @param language
     * @param date
     * @return
     */
    fun primeTime(language: Lang, date: ArteDate): ArteDate {
        // The 05:00 shift keeps the calendar day, so converting back to a local date yields
        // midnight of that same day, and prime time is added from there. A broadcast at 02:00 is
        // compared with that day's evening, not with the previous evening.
        val arteDate = dateAtStartofArteDay(date).toDate().toLocalDate().toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE)
        return when (language) {
            Lang.FRENCH -> ArteDate(arteDate.plusHours(20).plusMinutes(45))
            Lang.GERMAN -> ArteDate(arteDate.plusHours(19)
                    .plusMinutes(if (arteDate.dayOfWeek == DateTimeConstants.SUNDAY) 45 else 30))
            else -> ArteDate(arteDate.plusHours(19).plusMinutes(30))
        }
    }

    fun broadcastInPrimeTime(broadcastDate: ArteDate, language: Lang): Boolean {
        // True at or after the prime time of the broadcast's own calendar day, false for anything
        // earlier that day.
        return !broadcastDate.isSoonerThan(primeTime(language, broadcastDate))
    }

    fun removeDaysFromDate(numberOfDays: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate(toArteDate.toDate().minusDays(numberOfDays))
    }

    /**
     * Converts the given duration into a video duration friendly time format
     * like "4:35" for 275 seconds or "2:04:35" for more than one hour
     *
     * @param duration the duration in seconds
     * @return String the resulting String
     */
    fun convertToChapterTimeFormat(duration: Int): String {
        val reducedDuration = duration.toDuration(DurationUnit.SECONDS)
        val hours: Long = reducedDuration.toLong(DurationUnit.HOURS)
        // Unlike the total hours above, the components are bounded: minutes and seconds are 0..59.
        // For 7475 s this gives 2 hours, 4 minutes and 35 seconds.
        val minutes = reducedDuration.toComponents { hours, minutes, _, _ ->
            minutes
        }

        val seconds = reducedDuration.toComponents { _, _, seconds, _ ->
            seconds
        }
        // durations shorter than one hour are formatted like 4:35 (4 minutes, 35 seconds)
        // durations longer than one hour are formatted like 2:04:35 (2 hours, 4 minutes 35 seconds)
        return if (hours == 0L) String.format("%d:%02d", minutes, seconds) else String.format("%d:%02d:%02d", hours, minutes, seconds)
    }

    fun getTVGuideDates(now: ArteDate): List<ArteDate> {
        val dates = ArrayList<ArteDate>()
        val calculateStartOfHistory = removeDaysFromDate(DAYS_BACK_IN_TV_GUIDE, now)
        // The list runs from now minus 21 days to now plus 21 days, keeping the time of day of
        // now.
        for (numberOfDaysForward in 0 until TOTAL_DAYS_IN_TV_GUIDE) {
            dates.add(ArteDateHelper.addDaysToDate(numberOfDaysForward, calculateStartOfHistory))
        }
        return dates
    }

    fun getLiveTVInputDates(now: ArteDate): List<String> {
        val dates = ArrayList<String>()
        // This gives 14 "yyyy-MM-dd" strings, starting with today.
        for (numberOfDaysForward in 0 until DAYS_FORWARD_LIVE_TV_GUIDE) {
            dates.add(ARTE_API_QUERY_FORMAT.print(ArteDateHelper.addDaysToDate(numberOfDaysForward, now).toMilliseconds()))
        }
        return dates
    }

    fun isWithinArteDates(startDate: ArteDate, endDate: ArteDate, date: ArteDate): Boolean {
        // The bounds are cut to midnight and the date to its day, so whole days are compared. With
        // an end date of the 20th, both 00:00 and 10:00 on the 20th are inside.
        return startDate.toDate().withTimeAtStartOfDay().millis <= date.toMilliseconds() &&
                date.toDate().withTimeAtStartOfDay().millis <= endDate.toDate().withTimeAtStartOfDay().millis
    }

    fun isWithinArteDatesExact(startDate: ArteDate, endDate: ArteDate, date: ArteDate): Boolean {
        // Both ends are inclusive, at full millisecond precision.
        return startDate.toMilliseconds() <= date.toMilliseconds() && date.toMilliseconds() <= endDate.toMilliseconds()
    }

    fun dateAtStartOfDay(date: ArteDate): ArteDate {
        return ArteDate(date.toDate().toLocalDate()
                .toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE))

    }

    fun dateAtStartofArteDay(date: ArteDate): ArteDate {
        return ArteDate(date.toDate().toLocalDate()
                .toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE)
                .plusHours(HOURS_STARTING_ARTE_DAY).plusMinutes(MINUTES_STARTING_ARTE_DAY))

    }

    fun dateAtEndofArteDay(date: ArteDate): ArteDate {
        // This is 05:00 on the following calendar day, which is where the next Arte day starts.
        return ArteDate(date.toDate().toLocalDate()
                .toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE)
                .plusDays(1)
                .plusHours(HOURS_STARTING_ARTE_DAY).plusMinutes(MINUTES_STARTING_ARTE_DAY))

    }

    fun parseStringIntoMilliseconds(dateToParse: String?, formatter: DateTimeFormatter): Long {
        var milliseconds: Long = 0
        try {
            // A malformed string makes Joda throw IllegalArgumentException, and this method
            // returns 0 instead.
            milliseconds = ArteDate.from(dateToParse, formatter).toMilliseconds()
        } catch (e: IllegalArgumentException) {
            // do nothing
        }

        return milliseconds
    }

    fun haveDaysPassed(date: ArteDate, days: Int, nowInMillis: Long): Boolean {
        // The check is strict: exactly "days" later than the date does not count as passed.
        return ArteDate.from(date.toDate().plusDays(days).millis)
                .toMilliseconds() < nowInMillis

    }

    fun haveHoursPassed(date: ArteDate, hours: Int, nowInMillis: Long): Boolean {
        return addHoursToDate(hours, date).toMilliseconds() < nowInMillis

    }

    fun haveMinutesPassed(date: ArteDate, minutes: Int, nowInMillis: Long): Boolean {
        return addMinutesToDate(minutes, date).toMilliseconds() < nowInMillis

    }

    const val RANDOM_DATE_NOT_USED = "2016-06-20"


}
