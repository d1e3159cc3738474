/*
 * Jackson-mapped programme record from the EMAC API, exposed through the ArteProgram interface.
 * The constructor fields come straight from JSON, while fields used here but not declared, such as
 * broadcastDates, availability, trailer, duration, url and kind, come from the superclass. Most
 * interface properties are lazy, so each is computed once on first access from those fields.
 * Credit-based properties all go through the same lookup, which takes the first credit with a
 * matching code.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.model.emac.EmacCreditsType

import util.date.DateUtils2
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.util.Locale
import org.joda.time.DateTime
import tv.arte.plus7.api.common.ProgramInfoPair
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.api.util.date.ArteDate

/**
 * JSON fields with no matching property are skipped, so new API fields don't break
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder(
        "id", "kind", "url", "deeplink", "title", "subtitle", "shortDescription", "mainImage", "stickers",
        "programId", "teaserText", "duration", "durationLabel", "geoblocking", "availability", "callToAction", "clip",
        "trailer", "childrenCount", "parentCollections", "broadcastDates", "firstBroadcastDate", "credits", "shopUrl"
)
/**
 * Null properties are left out when this object is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacProgram constructor(
        @JsonProperty("fullDescription")
        override val fullDescription: String? = "",
        @JsonProperty("parentCollections")
        override val parentCollections: List<EmacParentCollectionElement>? = null,

        @JsonProperty("firstBroadcastDate")
        val firstBroadcastDate: String? = null,
        @JsonProperty("credits")
        private val credits: List<EmacCredits>? = null,
        @JsonProperty("shopUrl")
        private val shopUrl: String? = "",

        @JsonProperty("livestreamRights")
        val livestreamRights: Boolean = false,
        @JsonProperty("offlineAvailability")
        private val offlineAvailability: Boolean = true,

        @JsonProperty("audioVersions")
        override val audioVersions: List<EmacAudioVersions>? = null
) : EmacDataElement(), ArteProgram {

    /**
     * A missing duration gives 0, which also feeds nextAiringEnd.
     */
    override val durationInSeconds: Int by lazy { duration ?: 0 }
    override val geoblockingZone: String
        get() = this.geoblockingCode
    override val programUrl: String by lazy { url ?: "" }
    override val productionYear: Int
        get() {
            this.credits?.firstOrNull { it.code == EmacCreditsType.PRODUCTION_YEAR }?.run {
                // Reads only the first value of the first matching credit; a missing or
                // non-integer value gives 0.
                return this.values.firstOrNull()?.toIntOrNull() ?: 0
            }
            // Reached when there are no credits or no PRODUCTION_YEAR credit.
            return 0
        }
    override val VODShopUrl: String
        get() = this.shopUrl ?: ""
    override val nextAiringStart: Long by lazy { this.nextBroadcastLong }
    /**
     * Adds the duration in milliseconds to the start. For example, a start of 1_000_000 and 90
     * seconds gives 1_090_000. With no broadcast dates the start is 0, so the end equals the
     * duration alone.
     */
    override val nextAiringEnd: Long by lazy { nextBroadcastLong + durationInSeconds * 1000 }
    /**
     * The upper-casing uses the device's default locale, so the result can depend on the system
     * language.
     */
    override val kindString: String by lazy { this.kind?.code?.uppercase(Locale.getDefault()) ?: "" }
    override val displayTitle: String
        get() = super.displayTitle
    override val videoAvailabilityLabel: String by lazy { this.availability?.label ?: "" }
    override val videoRightsBegin: String by lazy { this.availability?.start ?: "" }
    override val videoRightsEnd: String by lazy { this.availability?.end ?: "" }
    override val trailerId: String? by lazy { this.trailer?.trailerId }
    override val firstBroadcastArteDate: ArteDate? by lazy { this.convertFirstBroadcastDateToArteDate() }

    /**
     * This property is kept out of serialized JSON.
     */
    @get:JsonIgnore
    override val broadcastArteDate: ArteDate? by lazy {
        // Null for a missing or empty list. Otherwise it is built from the first entry of
        // broadcastDates, the same value as nextAiringStart.
        if (this.broadcastDates.isNullOrEmpty()) null
        else ArteDate(DateTime(nextBroadcastLong))
    }
    /**
     * Each pair below comes from the first credit with that code. If there is none, the label and
     * content are both empty.
     */
    override val authorPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.AUT) }
    override val cameraPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.IMA) }
    override val editingPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.MON) }
    override val musicPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.MUS) }
    override val productionPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.PRD) }
    override val producerPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.PRO) }
    override val directorPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.REA) }
    override val scriptPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.SCE) }
    override val castPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.ACT) }
    override val reporterPair: ProgramInfoPair by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.JOU) }
    /**
     * Only the joined values are kept and the label is dropped.
     */
    override val originsString: String by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.ORIGIN).content }
    override val productionCountriesString: String by lazy { getListOfCommaSeparatedCreditsValues(EmacCreditsType.COUNTRY).content }
    /**
     * Parses the availability end string, which is empty when availability is missing.
     */
    override val rightsEnd: Long by lazy {
        DateUtils2.parseIsoMillis(this.videoRightsEnd)
    }

    /**
     * Not lazy, so each call compares against the current clock and can turn false once the last
     * date passes. A missing list gives false.
     */
    override fun hasAiringInTheFuture(): Boolean {
        return broadcastDates?.any { DateUtils2.parseIsoMillis(it) > System.currentTimeMillis() } ?: false
    }

    override fun hasLivestreamRights(): Boolean = this.livestreamRights
    /**
     * Only programmes with a future airing are offered for the calendar.
     */
    override fun canBeShownInCalendar(): Boolean = this.hasAiringInTheFuture()
    override fun isDownloadable(): Boolean = this.offlineAvailability
    /**
     * A missing trailer, missing id or blank id all give false.
     */
    override fun isTrailerAvailable(): Boolean = !this.trailer?.trailerId.isNullOrBlank()
    override fun isVODType(): Boolean = this.availability?.type == EmacAvailabilityType.VOD

    /**
     * Recomputed on each access. It is 0 for a missing or empty list, and the !! follows that
     * emptiness check.
     */
    private val nextBroadcastLong: Long
        get() {
            return if (this.broadcastDates.isNullOrEmpty()) 0
            else DateUtils2.parseIsoMillis(this.broadcastDates!!.first())
        }

    /**
     * Null when the JSON had no firstBroadcastDate.
     */
    private fun convertFirstBroadcastDateToArteDate(): ArteDate? {
        return this.firstBroadcastDate?.let { ArteDate.from(DateUtils2.parseIsoMillis(it)) }
    }

    // Label of the first credit entry of the given type, with its values joined by commas
    private fun getListOfCommaSeparatedCreditsValues(creditType: EmacCreditsType): ProgramInfoPair {
        // For example, a credit with label "Director" and values ["A", "B"] gives
        // ProgramInfoPair("Director", "A, B").
        this.credits?.firstOrNull { it.code == creditType }?.run {
            return ProgramInfoPair(this.label, this.values.joinToString(", "))
        }
        // No credits, or no credit of this type, gives two empty strings rather than null.
        return ProgramInfoPair("", "")
    }
}
