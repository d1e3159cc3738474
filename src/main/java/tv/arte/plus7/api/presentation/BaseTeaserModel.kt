/*
 * Gives teaser data a Jackson-bound base in which absent JSON keys leave blank or null defaults.
 * Live, concert and playable-video flags are recomputed from the sticker codes on every read.
 * durationInSeconds is derived once from the duration in minutes. getImage picks the first image
 * whose format suits the requested teaser shape.
 */
package tv.arte.plus7.api.presentation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.concurrent.TimeUnit

import tv.arte.plus7.api.common.Image
import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacChapter
import tv.arte.plus7.core.model.emac.EmacModelEnums

/**
 * Unknown JSON keys are skipped rather than failing deserialization, and null properties are
 * omitted when the object is serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
abstract class BaseTeaserModel : TeaserModelInterface {

    @JsonProperty("trackingPixel")
    override val trackingPixel: String? = null

    @JsonProperty("chapters")
    override val chapters: List<EmacChapter>? = null

    @JsonProperty("images")
    val images: List<Image>? = null

    override val broadcastDates: List<String>? = null

    override val clipId: String? = null

    @JsonProperty("availability")
    override var availability: EmacAvailability? = null

    @JsonProperty("beginsAt")
    override var beginsAt: String = ""

    @JsonProperty("id")
    override val id: String = ""

    @JsonProperty("programId")
    override val programId: String = ""

    @JsonProperty("url")
    override val url: String = ""

    @JsonProperty("title")
    override val title: String = ""

    @JsonProperty("subtitle")
    override val subtitle: String = ""

    @JsonProperty("shortDescription")
    override val shortDescription: String = ""

    @JsonProperty("duration")
    var duration: Int? = 0

    @JsonProperty("durationLabel")
    override var durationLabel: String = ""

    @JsonProperty("kind")
    val kind: String = ""

    override val emacKindString: String
        get() = kind

    @JsonProperty("stickers")
    override var stickers: List<Sticker>? = null

    override val isStickerFlagCurrentlyLive: Boolean
        get() = stickers?.any { it.code == StickerType.LIVE } == true

    /**
     * Needs both LIVE and ARTE_CONCERT among the codes; a null sticker list gives false through
     * the == true check.
     */
    override val isStickerFlagCurrentlyLiveConcert: Boolean
        get() = stickers?.map { it.code }?.let {
            it.contains(StickerType.LIVE) && it.contains(StickerType.ARTE_CONCERT)
        } == true

    override val isStickerFlagCurrentlyTvLive: Boolean
        get() = stickers?.any { it.code == StickerType.TV_LIVE } == true

    @JsonProperty("childrenCount")
    override var children: Int? = 0

    /**
     * The isConcertGuide flag does not change the result: it returns the availability start, or an
     * empty string when availability or its start is null.
     */
    override fun getStartDate(isConcertGuide: Boolean): String = availability?.let {
        it.start
    } ?: ""

    /**
     * Computed on first access only, so 5 minutes gives 300 and null gives 0. Because duration is
     * a var, later changes to it are not reflected.
     */
    override val durationInSeconds: Int? by lazy {
        TimeUnit.MINUTES.toSeconds(duration?.toLong() ?: 0).toInt()
    }

    override fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        zoneIsHighlight: Boolean
    ): Pair<EmacModelEnums.ImageFormat, String> {
        // With a square teaser, the first portrait or square image in list order wins, and a
        // square image uses its big URL in highlight zones. Otherwise the first landscape image
        // wins. If nothing matches, the result is UNKNOWN with an empty URL.
        images?.forEach {
            val format = EmacModelEnums.ImageFormat.fromString(it.format)
            val isSquare = format == EmacModelEnums.ImageFormat.SQUARE
            val isWide = format == EmacModelEnums.ImageFormat.LANDSCAPE
            val isPortrait = format == EmacModelEnums.ImageFormat.PORTRAIT
            when {
                useSquareTeaser && isPortrait -> return format to it.smallPortraitUrl
                useSquareTeaser && isSquare ->
                    return format to (if (zoneIsHighlight) {
                        it.bigSquareUrl
                    } else {
                        it.smallSquareUrl
                    })
                !useSquareTeaser && isWide -> return format to it.smallLandscapeUrl
            }
        }
        return EmacModelEnums.ImageFormat.UNKNOWN to ""
    }

    override val isConcert: Boolean
        get () = stickers?.any { it.code == StickerType.ARTE_CONCERT } == true

    override val hasPlayableVideo: Boolean
        get() = stickers?.any { it.code == StickerType.FULL_VIDEO } == true
}
