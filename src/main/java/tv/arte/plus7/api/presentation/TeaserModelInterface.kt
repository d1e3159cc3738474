package tv.arte.plus7.api.presentation

import org.joda.time.DateTime

import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.Trailer
import tv.arte.plus7.api.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacChapter
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.util.date.ArteDate

interface TeaserModelInterface {
    /** The id with prefix, ex: PRG_ or GEN_ */
    val id: String

    /**
     * We propose image with small resolution, cf (ImageFormat class)
     * */
    fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        zoneIsHighlight: Boolean
    ): Pair<EmacModelEnums.ImageFormat, String>

    val programId: String

    val title: String

    val subtitle: String

    val shortDescription: String

    val url: String

    val chapters: List<EmacChapter>?

    /**
     * The emac kind as String value
     */
    val emacKindString: String

    /** Data model of the current state of the content */
    val availability: EmacAvailability?

    /** a list of the dates of the next emission */
    val broadcastDates: List<String>?

    /** number of children (of the provided id) */
    val children: Int?

    /** start broadcast time */
    val beginsAt: String

    /** video duration in seconds */
    val durationInSeconds: Int?

    /** E.g. "9 min" */
    val durationLabel: String

    val clipId: String?

    /**
     * all available stickers
     */
    val stickers: List<Sticker>?
    /** Geoblocking code */
    val geoblockingCode: String?

    /** the url to call on view render */
    val trackingPixel: String?

    /** the url to call on view click */
    val deeplink: String?

    val callToAction: String?

    val teaserText: String?

    /** the trailer information (teaser image, teaser url) */
    val trailer: Trailer?

    /**
     * return true when the data is for a collection
     */
    val kindIsCollection: Boolean get() = false

    /**
     * @param startDate start broadcast time
     * @return true if startDate is today and the current hour is at least 5
     */
    fun isToday(startDate: Long): Boolean {
        // The hour comes from the default time zone; before 5 this returns false even on the same
        // day.
        val currentHour = DateTime().hourOfDay
        return ArteDate.from(startDate).isSameDay(ArteDate.now()) && currentHour >= 5
    }

    val displayTitle: String
        get() = if (!subtitle.isNullOrEmpty()) title + " - " + subtitle else title

    val isConcert: Boolean

    /**
     * Outside the TV guide the first entry of broadcastDates is used; in the TV guide
     * availability.upcomingDate is used. Any missing value gives "".
     */
    fun getNextBroadcastDate(isTvGuide: Boolean = false): String {
        if (!isTvGuide) {
            val broadcastDates = broadcastDates ?: return ""
            return if (broadcastDates.isNotEmpty()) broadcastDates[0] else ""
        }
        val availability = availability ?: return ""
        val nextBroadcastDate = availability.upcomingDate ?: return ""
        return nextBroadcastDate
    }

    fun getStartDate(isConcertGuide: Boolean): String

    val isStickerFlagCurrentlyLive: Boolean

    val isStickerFlagCurrentlyLiveConcert: Boolean

    val isStickerFlagCurrentlyTvLive: Boolean

    val hasPlayableVideo: Boolean

}
