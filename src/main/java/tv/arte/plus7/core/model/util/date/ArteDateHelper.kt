/*
 * Date and time helpers for the app's ArteDate values, built on Joda-Time. A set of shared,
 * immutable formatters turns dates into display and API strings, and parsing helpers turn API
 * strings back into ArteDate or epoch milliseconds. Arithmetic helpers convert an ArteDate to a
 * Joda DateTime with toDate(), shift or compare it, and wrap the result again with ArteDate.from.
 * Day boundaries for the TV guide and prime time start from the calendar day in ArteDate.ARTE_ZONE
 * plus HOURS_STARTING_ARTE_DAY. No state changes after the object is initialised, so the helpers
 * can be called in any order.
 */
package tv.arte.plus7.core.model.util.date

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.AppLogger
import org.joda.time.DateTime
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
import org.joda.time.format.ISODateTimeFormat
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang

/**
 * Collection of helpers for parsing and formatting dates.
 */
object ArteDateHelper {
    const val RANDOM_DATE_NOT_USED = "2016-06-20"

    private const val DAYS_FORWARD_IN_TV_GUIDE = 22
    const val DAYS_FORWARD_LIVE_TV_GUIDE = 14
    const val DAYS_BACK_IN_TV_GUIDE = 21
    /**
     * Number of entries getTVGuideDates produces: 22 + 21 = 43 days.
     */
    private const val TOTAL_DAYS_IN_TV_GUIDE: Int =
        DAYS_FORWARD_IN_TV_GUIDE + DAYS_BACK_IN_TV_GUIDE
    const val HOURS_STARTING_ARTE_DAY = 5
    private const val MINUTES_STARTING_ARTE_DAY = 0

    private val broadcastDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.")

    private val broadcastLongDateFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern("EEEE, dd. MMM")

    /**
     * Parses a dot followed by 1 to 4 digits as milliseconds, so both ".1" and ".1234" are
     * accepted.
     */
    private val millisecondsParser: DateTimeParser =
        DateTimeFormatterBuilder().appendLiteral('.').appendDecimal(
            DateTimeFieldType.millisOfSecond(), 1, 4
        ).toParser()

    val TV_GUIDE_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

    val ARTE_API_QUERY_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    val DATE_ONLY_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")

    /**
     * The trailing Z is a quoted literal, so no offset is printed or read; the clock time is that
     * of the DateTime's own zone.
     */
    val ARTE_AIRSHIP_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    val ARTE_LOGGING_FORMAT: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

    /**
     * Used for parsing by getArteDateFromString. The fraction is optional, and the offset is read
     * as "Z" or as hours and minutes, so "T18:00:00Z" and "T18:00:00.250+0200" both parse.
     */
    val ARTE_API_EMAC_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder().appendYear(
        4,
        4
    ).appendLiteral('-').appendMonthOfYear(2).appendLiteral('-').appendDayOfMonth(2).appendLiteral(
        'T'
    ).appendHourOfDay(2).appendLiteral(':').appendMinuteOfHour(2).appendLiteral(':').appendSecondOfMinute(
        2
    ).appendOptional(
        millisecondsParser
    ).appendTimeZoneOffset(
        null, "Z", false, 2, 2
    ).toFormatter()

    /**
     * Pattern letter Z is a numeric offset without a colon, such as "+0200", after a space.
     */
    val ARTE_OPA_DATE_FORMAT: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss Z")

    // Formatter for Details screen
    val ARTE_DETAILS_NEXT_BROADCAST_DATE_FORMAT: DateTimeFormatter =
        DateTimeFormat.forPattern("EEEE dd/MM/yyyy ")

    val CONCERT_LIVE_ONLY_DATE_FORMATTER: DateTimeFormatter =
        DateTimeFormat.forPattern("dd/MM ")

    //Teaser list dates like 03/04
    val TEASER_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM")

    //Teaser list date and time format like 03. May | 14:15
    val TEASER_GRID_DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd. MMM | HH:mm")

    /**
     * The quoted h is a literal, so 14:15 prints as "14h15".
     */
    val TEASER_GRID_DATE_TIME_FORMAT_FRENCH: DateTimeFormatter = DateTimeFormat.forPattern("dd. MMM | HH'h'mm")

    //Teaser list time format like 14:10
    val TEASER_GRID_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

    val TEASER_GRID_TIME_FORMAT_FRENCH: DateTimeFormatter = DateTimeFormat.forPattern("HH'h'mm")

    /**
     * Prints only the weekday name, whose text follows the locale given through format().
     */
    val TV_GUIDE_LINE1_FORMATTER: DateTimeFormatter =
        DateTimeFormatterBuilder().appendDayOfWeekText().toFormatter()

    val TV_GUIDE_LINE2_FORMATTER: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern("dd. ").appendMonthOfYearText().toFormatter()

    // Formatter for the tv guide: weekday, day and month, and time on separate lines
    val CONCERT_GUIDE_FORMATTER_TV: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern("EEEE\n").appendPattern("dd MMMM\n").appendPattern(
            "HH:mm"
        ).toFormatter()

    val PLATFORM_TITLE_FORMATTER: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern("dd. ").appendMonthOfYearText().toFormatter()

    val CONCERT_LIVE_ONLY_HOUR_FORMATTER: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern(" HH'h'mm").toFormatter()

    val STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern(" HH:mm").toFormatter()

    val TEASER_TIME_FORMAT: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern("HH:mm").toFormatter()

    // Formatter for concert date header "September 2020"
    val CONCERT_HEADER_DATE_FORMAT: DateTimeFormatter =
        DateTimeFormatterBuilder().appendPattern("MMMM yyyy").toFormatter()

    /**
     * JvmStatic lets Java callers use this as a static method. withLocale returns a new formatter,
     * so the shared formatter keeps no locale.
     */
    @JvmStatic
    fun format(formatter: DateTimeFormatter, dateTime: ArteDate, language: Lang): String {
        return formatter.withLocale(language.locale).print(dateTime.toDate())
    }

    fun addDaysToDate(numberOfDays: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate.from(toArteDate.toDate().plusDays(numberOfDays))
    }

    fun addHoursToDate(hours: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate.from(toArteDate.toDate().plusHours(hours))
    }

    fun addMinutesToDate(minutes: Int, toArteDate: ArteDate): ArteDate {
        return ArteDate.from(toArteDate.toDate().plusMinutes(minutes))
    }

    /**
     * A broadcast is considered in primetime if it does not start before the primetime of its day.
     */
    fun broadcastInPrimeTime(broadcastDate: ArteDate, language: Lang): Boolean {
        // True unless isSoonerThan reports the broadcast as before that day's prime time, so a
        // start at exactly prime time counts as prime time.
        return !broadcastDate.isSoonerThan(primeTime(language, broadcastDate))
    }

    fun convertToChapterTimeFormat(duration: Int): String {
        // Seconds are split into whole hours, minutes and seconds: 125 gives "2:05" and 3725 gives
        // "1:02:05". Hours are shown only when non-zero.
        return duration.toDuration(DurationUnit.SECONDS).toComponents { hours, minutes, seconds, _ ->
            if (hours == 0L) {
                String.format("%d:%02d", minutes, seconds)
            } else {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }

    fun convertToEpochMillis(timestamp: String): Long {
        // An empty string yields 0 instead of a parse error; other malformed input throws from the
        // ISO parser.
        if (timestamp.isEmpty()) {
            return 0
        }
        return ISODateTimeFormat.dateTimeParser().parseDateTime(timestamp).millis
    }

    /**
     * Get date at 5AM+1 day for the date passed in.
     */
    fun dateAtEndofArteDay(date: ArteDate): ArteDate {
        // The calendar date is taken in the DateTime's own zone and rebuilt at midnight in
        // ARTE_ZONE. For example, 03:00 on one day gives 05:00 on the next day.
        return ArteDate.from(
            date.toDate().toLocalDate().toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE).plusDays(1)
                .plusHours(
                    HOURS_STARTING_ARTE_DAY
                ).plusMinutes(MINUTES_STARTING_ARTE_DAY)
        )
    }

    /**
     * Get date at start of this day.
     */
    fun dateAtStartOfDay(date: ArteDate): ArteDate {
        return ArteDate.from(
            date.toDate().toLocalDate().toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE)
        )
    }

    /**
     * Get date at 5AM for the date passed in.
     */
    fun dateAtStartofArteDay(date: ArteDate): ArteDate = ArteDate.from(
        date.toDate().toLocalDate().toDateTimeAtStartOfDay(ArteDate.ARTE_ZONE)
            .plusHours(HOURS_STARTING_ARTE_DAY).plusMinutes(MINUTES_STARTING_ARTE_DAY)
    )

    /**
     * Joda counts whole days and truncates, so 10:00 one day to 09:00 two days later is 1. The
     * result is negative when date2 is before date1.
     */
    fun daysBetween(date1: ArteDate, date2: ArteDate): Int {
        return Days.daysBetween(date1.toDate(), date2.toDate()).days
    }

    fun formatWithoutLocalization(formatter: DateTimeFormatter, dateTime: ArteDate): String {
        return formatter.print(dateTime.toDate())
    }

    fun getArteDateFromString(startDate: String): ArteDate? {
        if (startDate.isEmpty()) {
            return null
        }
        // Any exception is logged and mapped to null, as is an empty input, so callers only need a
        // null check.
        try {
            return ArteDate.from(startDate, ARTE_API_EMAC_FORMAT)
        } catch (e: Exception) {
            AppLogger.error(e, "Failed to parse date string to ArteDate: $startDate")
            return null
        }
    }

    /**
     * Get broadcast date in display format
     */
    fun getBroadcastDate(airdate: Long): String {
        // print(long) uses the JVM default zone and locale here, since this formatter sets
        // neither.
        return broadcastDateFormatter.print(airdate)
    }

    /**
     * Get broadcast weekday e.g. "Sunday".
     */
    fun getBroadcastWeekday(airdate: Long): String {
        return ArteDate.from(airdate).weekday
    }

    fun getConcertRalsaNoDateFormatter(lang: Lang): DateTimeFormatter {
        // Each call builds a new formatter without a locale; EE gives the short weekday name.
        // Callers localise it through format() or withLocale.
        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern("EE, d. MMMM YYYY")
            Lang.FRENCH, Lang.ITALIAN -> DateTimeFormat.forPattern("EE d MMMM YYYY")
            Lang.SPANISH -> DateTimeFormat.forPattern("EE, d 'de' MMMM 'de' YYYY")
            else -> DateTimeFormat.forPattern("EE, d MMMM YYYY")
        }
    }

    /**
     * Generate a list of date Strings from now, each separated by a day. Used to make API calls for live TV.
     *
     * @return the dates.
     */
    fun getLiveTVInputDates(now: ArteDate): MutableList<String> {
        val inputDates: MutableList<String> = ArrayList<String>()
        // Index 0 is today, so 14 strings run from today to 13 days ahead, each printed as
        // yyyy-MM-dd in the JVM default zone.
        for (i in 0 until DAYS_FORWARD_LIVE_TV_GUIDE) { // Build out a text list of dates to query
            inputDates.add(
                ARTE_API_QUERY_FORMAT.print(
                    addDaysToDate(i, now).toMilliseconds()
                )
            )
        }
        return inputDates
    }

    fun getLongBroadcastDate(airdate: Long): String {
        return broadcastLongDateFormatter.print(airdate)
    }

    fun getRemainingNumberOfDays(rightsUntil: Long, now: ArteDate): Int {
        // Whole days from now until the rights end, truncated; negative once that moment has
        // passed.
        return daysBetween(now, ArteDate.from(rightsUntil))
    }

    /**
     * Get the dates for the TV Guide grid from a specific date.
     *
     * @param now the date as now.
     * @return the dates.
     */
    fun getTVGuideDates(now: ArteDate): MutableList<ArteDate?> {
        val dates: MutableList<ArteDate?> = ArrayList<ArteDate?>()
        // Holds now minus 21 days, with the time of day kept.
        val twoWeeksBeforeToday: ArteDate = removeDaysFromDate(
            DAYS_BACK_IN_TV_GUIDE, now
        )
        // Yields 43 entries; index 21 is now itself, and the last is now plus 21 days.
        for (i in 0 until TOTAL_DAYS_IN_TV_GUIDE) {
            dates.add(addDaysToDate(i, twoWeeksBeforeToday))
        }
        return dates
    }

    fun getRalsaNoDateFormatter(lang: Lang): DateTimeFormatter {
        // Same per-language layouts as getConcertRalsaNoDateFormatter, but EEEE prints the full
        // weekday name.
        return when (lang) {
            Lang.GERMAN -> DateTimeFormat.forPattern("EEEE, d. MMMM YYYY")
            Lang.FRENCH, Lang.ITALIAN -> DateTimeFormat.forPattern("EEEE d MMMM YYYY")
            Lang.SPANISH -> DateTimeFormat.forPattern("EEEE, d 'de' MMMM 'de' YYYY")
            else -> DateTimeFormat.forPattern("EEEE, d MMMM YYYY")
        }
    }

    fun getTextDuration(totalMillis: Long, language: Lang): String {
        // Minutes are not capped at 59 and seconds and milliseconds are the remainders: 125678 ms
        // gives "2 m, 05 s 678 ms".
        return String.format(
            language.locale,
            "%d m, %02d s %03d ms",
            TimeUnit.MILLISECONDS.toMinutes(totalMillis), TimeUnit.MILLISECONDS.toSeconds(
                totalMillis
            ) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMillis)
            ),
            totalMillis - TimeUnit.SECONDS.toMillis(
                TimeUnit.MILLISECONDS.toSeconds(
                    totalMillis
                )
            )
        )
    }

    fun getTimeFormatted(date1: ArteDate, timeUnit: TimeUnit): Long {
        // Converts epoch milliseconds to the given unit with truncation; 1500 ms in
        // TimeUnit.SECONDS gives 1.
        return timeUnit.convert(date1.toMilliseconds(), TimeUnit.MILLISECONDS)
    }

    fun getTodayString(now: ArteDate): String {
        return ARTE_API_QUERY_FORMAT.print(now.toMilliseconds())
    }

    fun haveDaysPassed(date: ArteDate, days: Int, nowInMillis: Long): Boolean {
        // The comparison is strict, so a date exactly the given days before nowInMillis has not
        // yet passed.
        return ArteDate.from(date.toDate().plusDays(days).millis).toMilliseconds() < nowInMillis
    }

    fun haveHoursPassed(date: ArteDate, hours: Int, nowInMillis: Long): Boolean {
        return addHoursToDate(hours, date).toMilliseconds() < nowInMillis
    }

    fun haveMinutesPassed(date: ArteDate, minutes: Int, nowInMillis: Long): Boolean {
        return addMinutesToDate(minutes, date).toMilliseconds() < nowInMillis
    }

    fun hoursBetween(date1: ArteDate, date2: ArteDate): Int {
        return Hours.hoursBetween(date1.toDate(), date2.toDate()).hours
    }

    /**
     * rightsAfter must be sooner than now, and a rightsUntil of 0 means no end date, so only the
     * start is checked then.
     */
    fun isInPlusSeven(rightsAfter: Long, rightsUntil: Long, now: ArteDate): Boolean {
        return ArteDate.from(rightsAfter).isSoonerThan(now)
                && (rightsUntil == 0L || !ArteDate.from(rightsUntil).isSoonerThan(now))
    }

    fun isWithinArteDates(startDate: ArteDate, endDate: ArteDate, date: ArteDate): Boolean {
        // The bounds and the date are moved to midnight in each value's own zone, so whole days
        // are compared. With an end of 14 Sep 18:00, a date of 14 Sep 10:00 falls inside the range.
        val startOfStartDate: Long = startDate.toDate().withTimeAtStartOfDay().millis
        val startOfEndDate: Long = endDate.toDate().withTimeAtStartOfDay().millis
        val dateMillis: Long = date.toDate().withTimeAtStartOfDay().millis
        return startOfStartDate <= dateMillis && dateMillis <= startOfEndDate
    }

    fun isWithinArteDatesExact(startDate: ArteDate, endDate: ArteDate, date: ArteDate): Boolean {
        // Both bounds are inclusive and compared to the millisecond, unlike isWithinArteDates.
        return startDate.toMilliseconds() <= date.toMilliseconds()
                && date.toMilliseconds() <= endDate.toMilliseconds()
    }

    fun minutesBetween(date1: ArteDate, date2: ArteDate): Int {
        return Minutes.minutesBetween(date1.toDate(), date2.toDate()).minutes
    }

    fun parseStringIntoMilliseconds(
        dateToParse: String?,
        formatter: DateTimeFormatter
    ): Long {
        // Stays 0 when parsing throws IllegalArgumentException; any other exception from
        // ArteDate.from reaches the caller.
        var dateTime = 0L
        try {
            dateTime =
                ArteDate.from(dateToParse, formatter).toMilliseconds()
        } catch (ignored: IllegalArgumentException) {
        }
        return dateTime
    }

    fun parseTimeIntoMiliseconds(airtime: String?): Long {
        // Only "H:M" input is converted: "20:45" gives (20 × 60 + 45) × 60000 = 74700000. Null,
        // empty or a different number of parts gives 0, while non-numeric parts throw
        // NumberFormatException from toInt.
        if (airtime != null && airtime.length > 0) {
            val timeParts: Array<String?> =
                airtime.split(":".toRegex()).toTypedArray()
            if (timeParts.size == 2) {
                return ((timeParts[0]!!.toInt() * 60 + timeParts[1]!!.toInt()) * 60000).toLong()
            }
        }
        return 0
    }

    /**
     * Primetime starts with 19:30.
     * In German on Sundays it starts at 19:45, in French at 20:45.
     *
     * @param language Language of the portal opened
     * @param date Date from which to start looking
     * @return the primetime of that day
     */
    fun primeTime(language: Lang, date: ArteDate): ArteDate {
        // the calendar day the Arte day of the date starts on
        val dateTime: DateTime =
            dateAtStartofArteDay(date).toDate().toLocalDate().toDateTimeAtStartOfDay(
                ArteDate.ARTE_ZONE
            )
        // French prime time is built as 20:45 on every day of the week; other languages without a
        // case of their own use 19:30.
        val primeTime: ArteDate = when (language) {
            Lang.FRENCH -> ArteDate.from(
                dateTime.plusHours(20).plusMinutes(45)
            )

            // German prime time is 19:45 when that calendar day is a Sunday and 19:30 on all other
            // days.
            Lang.GERMAN -> ArteDate.from(
                dateTime.plusHours(19).plusMinutes(if (dateTime.dayOfWeek != DateTimeConstants.SUNDAY) 30 else 45)
            )

            else -> ArteDate.from(dateTime.plusHours(19).plusMinutes(30))
        }

        return primeTime
    }

    /**
     * Remove the supplied number of days from the date
     *
     * @param numberOfDays how many days to remove
     *
     * @return asked date
     */
    fun removeDaysFromDate(numberOfDays: Int, toArteDate: ArteDate): ArteDate {
        // Counterpart of addDaysToDate; DateTime arithmetic keeps the clock time across
        // daylight-saving changes.
        return ArteDate.from(toArteDate.toDate().minusDays(numberOfDays))
    }

    fun secondsBetween(date1: ArteDate, date2: ArteDate): Int {
        // Joda truncates to whole seconds and returns a negative count when date2 is before date1,
        // as hoursBetween and minutesBetween do for their units.
        return Seconds.secondsBetween(date1.toDate(), date2.toDate()).seconds
    }
}
