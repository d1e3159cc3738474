/*
 * Adapts a program object from the EMAC v3 JSON into the ArteProgram interface used by the
 * presentation layer. Jackson fills the constructor fields and ignores unknown keys, while the
 * teaser texts, availability, broadcast dates, stickers, kind and duration come from the
 * EmacV3DataElement parent. Lazy properties turn these nullable sources into non-null strings,
 * numbers and flags, falling back to an empty string, 0 or false when a source is absent. Credits
 * are looked up by type and flattened into label and content pairs, and ISO date strings are
 * parsed into epoch milliseconds through DateUtils2.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacModelEnums

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import util.date.DateUtils2
import org.joda.time.DateTime
import tv.arte.plus7.api.common.Category
import tv.arte.plus7.api.common.ProgramInfoPair
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.date.ArteDate

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacV3Program(
    @JsonProperty("credits") private val credits: List<EmacV3Credits>? = null,
    @JsonProperty("fullDescription") override val fullDescription: String? = "",
    @JsonProperty("shopUrl") private val shopUrl: String? = "",
    @JsonProperty("livestreamRights") val livestreamRights: Boolean = false,
    @JsonProperty("partners") private val partnerWeblinks: List<EmacV3Link>? = null,
    @JsonProperty("offlineAvailability") private val offlineAvailability: Boolean = true,
    @JsonProperty("audioVersions") override val audioVersions: List<EmacV3AudioVersions>? = null,
    @JsonProperty("standaloneContent") override val standaloneContent: Boolean = false,
    @JsonProperty("durationLabel") override val durationLabel: String? = ""

) : EmacV3DataElement(), ArteProgram {
    /**
     * The setters are private and nothing in this class assigns these three, so they keep their
     * initial null here.
     */
    override var category: Category? = null
        private set
    override var programType: String? = null
        private set
    override var subcategory: Category? = null
        private set
    override val categoryString: String = ""
    override val subcategoryString: String = ""
    override val geoblockingZone: String
        get() = geoblockingCode

    override val platform: String = RequestParamValues.Platform.ARTE_NEXT.name
    override val imageUrl: String
        get() = super.imageUrl
    /**
     * Each lazy value is computed once, on first read, and then cached for the life of the
     * instance.
     */
    override val shortDescription: String by lazy { this.teaserShortDescription ?: "" }
    override val title: String by lazy { this.teaserTitle ?: "" }
    override val programId: String by lazy { this.emacProgramId ?: ""  }
    override val subtitle: String by lazy { this.teaserSubtitle ?: "" }
    override val programUrl: String by lazy { this.teaserUrl ?: "" }
    override val videoRightsBegin: String by lazy { this.availability?.start ?: ""  }
    override val videoRightsEnd: String by lazy { this.availability?.end ?: ""  }
    override val videoAvailabilityLabel: String by lazy { this.availability?.label ?: ""  }
    /**
     * This is the first entry of broadcastDates, which is not necessarily a future one, or 0 when
     * there are none.
     */
    override val nextAiringStart: Long by lazy { this.getNextBroadcastLong()  }
    /**
     * The end is the start plus the duration in milliseconds. For example, a start of 1_000_000 ms
     * with a 3600 s duration gives 1_000_000 + 3_600_000 = 4_600_000. Without broadcasts the start
     * is 0, so the result is just the duration.
     */
    override val nextAiringEnd: Long by lazy { this.getNextBroadcastLong() + durationInSeconds * 1000  }
    override val kindString: String by lazy { this.emacV3Kind?.code?.toUpperCase() ?: "" }
    override val kindLabel: String by lazy { this.emacV3Kind?.label ?: ""  }
    override val kind: EmacV3Kind? by lazy { this.emacV3Kind  }
    override val durationInSeconds: Int by lazy { this.duration ?: 0  }
    /**
     * This is null when broadcastDates is null or empty, and otherwise wraps the same millis as
     * nextAiringStart.
     */
    override val broadcastArteDate: ArteDate? by lazy { if (!broadcastDates.isNullOrEmpty()) ArteDate(DateTime(getNextBroadcastLong())) else null  }
    /**
     * A null sticker list counts as false, not as unknown.
     */
    override val isAdult: Boolean by lazy { this.stickers?.any { it.code == StickerType.WARNING18}?: false  }
    override val isWarning16YearsRequired: Boolean by lazy { this.stickers?.any { it.code == StickerType.WARNING16}?: false  }
    /**
     * Each credit pair comes from the first credit entry of the given type. Its label is kept and
     * its values are joined, so ["A", "B"] becomes "A, B".
     */
    override val authorPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.AUT) }
    override val cameraPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.IMA) }
    override val editingPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.MON) }
    override val musicPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(
        EmacV3CreditsType.MUS) }
    override val productionPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.PRD) }
    override val productorPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.PRO) }
    override val directorPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.REA) }
    override val scriptPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.SCE) }
    override val castPair: ProgramInfoPair by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.ACT) }
    /**
     * Only the joined content is kept here, and the label is dropped.
     */
    override val originsString: String by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.ORIGIN).content }
    override val productionCountriesString: String by lazy { this.getListOfCommaSeparatedCreditsValues(EmacV3CreditsType.COUNTRY).content }

    override val rightsEnd: Long by lazy { DateUtils2.parseIsoMillis(videoRightsEnd) }

    /**
     * This getter runs again on every read. It returns the first partner whose page resolves to
     * EXT, and a null page is checked as an empty string.
     */
    override val partnerWeblink: EmacV3Link?
        get() = partnerWeblinks?.filter { EmacModelEnums.PageType.fromString(it.page ?: "") == EmacModelEnums.PageType.EXT }?.firstOrNull()
    /**
     * Only the first value of the first PRODUCTION_YEAR credit is read. "2019" gives 2019, while a
     * missing or non-numeric value such as "n/a" gives 0.
     */
    override val productionYear: Int
        get() = credits?.firstOrNull { it.code == EmacV3CreditsType.PRODUCTION_YEAR }?.let { it.values.firstOrNull()?.toIntOrNull() } ?: 0
    override val vODShopUrl: String
        get() = shopUrl ?: ""
    override fun canBeShownInCalendar(): Boolean = hasAiringInTheFuture()

    /**
     * This compares every broadcast date against the current clock, so the result can change
     * between calls. A null or empty list gives false.
     */
    override fun hasAiringInTheFuture(): Boolean = this.broadcastDates?.any { DateUtils2.parseIsoMillis(it) > System.currentTimeMillis()  }?:false
    override fun hasLivestreamRights(): Boolean = livestreamRights
    override fun isDownloadable(): Boolean = offlineAvailability
    override fun isVODType(): Boolean = availability?.type == EmacV3AvailabilityType.VOD
    /**
     * Unlike isVODType, this also accepts PREVIEW, and a null availability yields false.
     */
    override fun isVODorPreview(): Boolean = availability?.type == EmacV3AvailabilityType.VOD || availability?.type == EmacV3AvailabilityType.PREVIEW

    /**
     * The early return inside let leaves the function with the first match. Without a match it
     * falls through to an empty pair.
     */
    private fun getListOfCommaSeparatedCreditsValues(creditType: EmacV3CreditsType): ProgramInfoPair {
        credits?.firstOrNull { it.code == creditType }?.let {
            return ProgramInfoPair(it.label, it.values.joinToString(", "))
        }
        return ProgramInfoPair("", "")
    }

    /**
     * Only the first list element is used, so the order of broadcastDates decides which airing
     * counts as next.
     */
    private fun getNextBroadcastLong(): Long {
        return this.broadcastDates?.firstOrNull()?.let { DateUtils2.parseIsoMillis(it) } ?: 0
    }


}
