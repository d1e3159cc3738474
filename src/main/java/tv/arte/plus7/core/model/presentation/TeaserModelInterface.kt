/*
 * Contract for a teaser, with a few default behaviours. displayTitle joins title and subtitle with
 * " - " when a subtitle is present. getNextBroadcastDate picks either the availability's upcoming
 * date or the first broadcast date. isToday tests a start time against the current day and hour.
 * Image selection, the sticker flags and most fields are left to implementers such as
 * BaseTeaserModel.
 */
package tv.arte.plus7.core.model.presentation

import kotlin.Pair
import org.joda.time.DateTime
import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.Trailer
import tv.arte.plus7.core.model.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacChapter
import tv.arte.plus7.core.model.emac.EmacGenre
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.util.date.ArteDate

interface TeaserModelInterface{
    val id: String?
    val url: String?
    val title: String?
    val subtitle: String?
    val shortDescription: String?
    val teaserText: String?
    val genre: EmacGenre?
    val programId: String?
    val displayTitle: String
        get() = if (subtitle.isNullOrEmpty()) "$title" else "$title - $subtitle"
    val emacKindString: String?
    val stickers: List<Sticker>?
    val beginsAt: String?
    val clipId: String?
    val trailer: Trailer?
    val broadcastDates: List<String>?
    val trackingPixel: String?
    val callToAction: String?
    val children: Int?
    val availability: EmacAvailability?
    fun getStartDate(isConcertGuide: Boolean): String
    /**
     * Both branches end in orEmpty, so the result is never null. For example, broadcastDates ["a",
     * "b"] with isTvGuide false gives "a", while a null or empty list gives "".
     */
    fun getNextBroadcastDate(isTvGuide: Boolean = false): String {
        return (if (isTvGuide) {
            availability?.upcomingDate
        } else {
            broadcastDates?.getOrNull(0).orEmpty()
        }).orEmpty()
    }

    fun isToday(startDate: Long): Boolean {
        // Hour of the current time in the default time zone, from Joda DateTime.
        val currentHour = DateTime().hourOfDay
        val teaserDate = ArteDate.from(startDate)
        // Compares the calendar day of the start time with today through ArteDate.
        val isSameDay = teaserDate.isSameDay(ArteDate.now())
        // Before 05:00 this returns false even when the start falls on the same day.
        return isSameDay && currentHour >= 5
    }

    /**
     * BaseTeaserModel derives each of these flags from sticker codes.
     */
    val hasPlayableVideo: Boolean
    val isConcert: Boolean
    val isStickerFlagCurrentlyLive: Boolean
    val isStickerFlagCurrentlyLiveConcert: Boolean
    val isStickerFlagCurrentlyTvLive: Boolean
    val isStickerFlagHighlight: Boolean
    val editorialStickerLabel: String?
    val kindIsCollection: Boolean get() = false

    /**
     * The returned pair holds the chosen image format and its URL. BaseTeaserModel returns
     * (UNKNOWN, "") when nothing fits.
     */
    fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        useShortsTeaser: Boolean,
        zoneIsHighlight: Boolean
    ): Pair<EmacModelEnums.ImageFormat?, String?>

    val geoblockingCode: String?
    val clipConfigUrl: String?
    val durationInSeconds: Int?
    val durationLabel: String?
    val chapters: List<EmacChapter>?
    val deeplink: String?
}
