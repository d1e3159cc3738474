/*
 * Deserializes a program record from JSON with Jackson and exposes it through ArteProgram by
 * deriving labels, credit pairs, dates and airing times from the raw fields. Most derived values
 * are lazy, so each is computed once on first read and then cached. The credits list feeds every
 * credit pair and the origin and country strings through one helper. The broadcast date list feeds
 * the next airing start and end, broadcastArteDate and the future-airing check.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import org.joda.time.DateTime
import tv.arte.plus7.core.model.common.ProgramInfoPair
import tv.arte.plus7.core.model.presentation.ArteProgram
import tv.arte.plus7.core.model.util.date.ArteDate
import util.date.DateUtils2
import java.util.Locale

@JsonPropertyOrder(
    "id",
    "kind",
    "url",
    "deeplink",
    "title",
    "subtitle",
    "shortDescription",
    "mainImage",
    "stickers",
    "programId",
    "teaserText",
    "duration",
    "durationLabel",
    "geoblocking",
    "availability",
    "callToAction",
    "clip",
    "trailer",
    "childrenCount",
    "parentCollections",
    "broadcastDates",
    "firstBroadcastDate",
    "credits",
    "shopUrl",
)
/**
 * Unknown JSON fields are skipped when reading, and null properties are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacProgram(

    @JsonProperty("fullDescription")
    override val fullDescription: String? = null,

    @JsonProperty("parentCollections")
    override val parentCollections: List<EmacParentCollectionElement>? = null,

    @JsonProperty("firstBroadcastDate")
    val firstBroadcastDate: String? = null,

    @JsonProperty("credits")
    private val credits: List<EmacCredits>? = null,

    @JsonProperty("shopUrl")
    private val shopUrl: String? = null,

    @JsonProperty("livestreamRights")
    val livestreamRights: Boolean = false,

    @JsonProperty("offlineAvailability")
    private val offlineAvailability: Boolean = true,

    @JsonProperty("audioVersions")
    override val audioVersions: List<EmacAudioVersions>? = null,
) : EmacDataElement(), ArteProgram {

    /**
     * Uppercases the kind code with the device's default locale, and gives an empty string when
     * kind or its code is null.
     */
    override val kindString: String by lazy {
        kind?.code?.uppercase(Locale.getDefault()) ?: ""
    }

    override val authorPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.AUT)
    }

    override val cameraPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.IMA)
    }

    override val castPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.ACT)
    }

    override val directorPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.REA)
    }

    override val editingPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.MON)
    }

    override val firstBroadcastArteDate: ArteDate? by lazy {
        convertFirstBroadcastDateToArteDate()
    }

    override val musicPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.MUS)
    }

    /**
     * Adds the duration in milliseconds to the start, e.g. a start of 1,000,000 ms and a duration
     * of 90 s give 1,090,000. With no broadcast dates the start is 0, so the end is the duration
     * alone.
     */
    override val nextAiringEnd: Long by lazy {
        getNextBroadcastLong() + (durationInSeconds * 1000)
    }

    /**
     * Uses the first entry of broadcastDates in list order, and 0 when the list is null or empty.
     */
    override val nextAiringStart: Long by lazy {
        getNextBroadcastLong()
    }

    /**
     * Keeps only the joined values and drops the credit label.
     */
    override val originsString: String by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.ORIGIN).content
    }

    override val producerPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.PRO)
    }

    override val productionCountriesString: String by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.COUNTRY).content
    }

    override val productionPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.PRD)
    }

    override val programUrl: String by lazy {
        url ?: ""
    }

    override val reporterPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.JOU)
    }

    override val scriptPair: ProgramInfoPair by lazy {
        getListOfCommaSeparatedCreditsValues(EmacCreditsType.SCE)
    }

    override val trailerId: String? by lazy {
        trailer?.trailerId
    }

    override val videoAvailabilityLabel: String by lazy {
        availability?.label ?: ""
    }

    override val videoRightsBegin: String by lazy {
        availability?.start ?: ""
    }

    override val videoRightsEnd: String by lazy {
        availability?.end ?: ""
    }

    override val durationInSeconds: Int by lazy {
        duration ?: 0
    }

    /**
     * Excluded from JSON. It is null when there are no broadcast dates, so callers can tell that
     * apart from the 0 that getNextBroadcastLong returns.
     */
    @get:JsonIgnore
    override val broadcastArteDate: ArteDate? by lazy {
        broadcastDates
            ?.takeIf { it.isNotEmpty() }
            ?.let { ArteDate(DateTime(getNextBroadcastLong())) }
    }

    /**
     * Calendar display depends only on whether any broadcast lies in the future.
     */
    override fun canBeShownInCalendar(): Boolean {
        return this.hasAiringInTheFuture()
    }

    private fun convertFirstBroadcastDateToArteDate(): ArteDate? {
        return firstBroadcastDate?.let { ArteDate.from(DateUtils2.parseIsoMillis(it)) }
    }

    /**
     * Takes only the first credit with the given code, so later entries with the same code are
     * ignored. Its values are joined with ", ", e.g. ["A", "B"] gives "A, B". A missing credit or
     * a null credits list gives an empty label and empty content.
     */
    private fun getListOfCommaSeparatedCreditsValues(creditType: EmacCreditsType): ProgramInfoPair {
        val credit = credits?.firstOrNull { it.code == creditType }
        return if (credit != null)
            ProgramInfoPair(credit.label, credit.values.joinToString(", "))
        else
            ProgramInfoPair("", "")
    }

    private fun getNextBroadcastLong(): Long {
        return broadcastDates
            ?.takeIf { it.isNotEmpty() }
            ?.let { DateUtils2.parseIsoMillis(it.first()) }
            ?: 0L
    }

    /**
     * Parses each broadcast timestamp and compares it with the current clock, returning true as
     * soon as one is later than now. It is false for a null or empty list.
     */
    override fun hasAiringInTheFuture(): Boolean {
        val usedBroadcastDates = broadcastDates
        return !usedBroadcastDates.isNullOrEmpty() && usedBroadcastDates.any { timestamp ->
            DateUtils2.parseIsoMillis(timestamp) > System.currentTimeMillis()
        }
    }

    override fun hasLivestreamRights(): Boolean {
        return livestreamRights
    }

    /**
     * A blank trailer id counts as no trailer.
     */
    override val isTrailerAvailable: Boolean
        get() = !trailer?.trailerId.isNullOrBlank()

    /**
     * Is false when availability is null.
     */
    override fun isVODType(): Boolean {
        return availability?.type == EmacAvailabilityType.VOD
    }

    override val displayTitle: String
        get() = super.displayTitle

    override val geoblockingZone: String?
        get() = geoblockingCode

    /**
     * Reads only the first value of the production-year credit as an integer. It is 0 when that
     * credit or its value is missing, or the value is not an integer.
     */
    override val productionYear: Int
        get() = credits?.firstOrNull { it.code == EmacCreditsType.PRODUCTION_YEAR }?.values?.firstOrNull()?.toIntOrNull() ?: 0

    override val VODShopUrl: String
        get() = shopUrl ?: ""

    override val isDownloadable: Boolean
        get() = offlineAvailability
}
