/*
 * Jackson binds teaser JSON onto these properties, ignoring unknown keys and omitting null fields
 * when writing. The sticker list drives the flag properties for live, concert, highlight and full
 * video. Each flag is recomputed on every read and is false when stickers is null. getImage walks
 * the images in list order and returns the first one whose format fits the requested teaser shape,
 * paired with its URL. Subclasses must still supply the interface members not overridden here,
 * such as teaserText, trailer, callToAction, geoblockingCode and deeplink.
 */
package tv.arte.plus7.core.model.presentation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.concurrent.TimeUnit
import kotlin.Pair
import tv.arte.plus7.core.model.common.Image
import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.core.model.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacChapter
import tv.arte.plus7.core.model.emac.EmacGenre
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
abstract class BaseTeaserModel : TeaserModelInterface {

    /**
     * When a key is absent, the default stays: an empty string for id and kind, null for the
     * others.
     */
    @JsonProperty("id") override val id: String = ""
    @JsonProperty("url") override val url: String? = null
    @JsonProperty("kind") val kind: String = ""
    @JsonProperty("title") override val title: String? = null
    @JsonProperty("subtitle") override val subtitle: String? = null
    @JsonProperty("shortDescription") override val shortDescription: String? = null
    @JsonProperty("genre") override val genre: EmacGenre? = null
    @JsonProperty("images") val images: List<Image>? = null
    @JsonProperty("programId") override val programId: String? = null

    /**
     * The JSON key childrenCount fills the interface's children property.
     */
    @JsonProperty("childrenCount") override var children: Int? = null
    @JsonProperty("availability") override var availability: EmacAvailability? = null
    @JsonProperty("stickers") override var stickers: List<Sticker>? = null
    @JsonProperty("beginsAt") override var beginsAt: String? = null
    @JsonProperty("trackingPixel") override val trackingPixel: String? = null
    @JsonProperty("durationLabel") override var durationLabel: String? = null
    /**
     * The value is in minutes; computeDurationInSeconds converts it.
     */
    @JsonProperty("duration") var duration: Int? = null
    @JsonProperty("chapters") override val chapters: List<EmacChapter>? = null

    /**
     * These have no JSON binding, so they stay null unless a subclass overrides them.
     */
    override val broadcastDates: List<String>? = null
    override val clipConfigUrl: String? = null
    override val clipId: String? = null

    companion object {
        /**
         * Null counts as 0. For example, a duration of 52 gives 52 × 60 = 3120 seconds.
         */
        private fun computeDurationInSeconds(model: BaseTeaserModel): Int = TimeUnit.MINUTES.toSeconds(
            (model.duration ?: 0).toLong()
        ).toInt()
    }

    /**
     * Computed on first read and then cached, so a later assignment to the mutable duration does
     * not change this value.
     */
    override val durationInSeconds: Int? by lazy { computeDurationInSeconds(this) }

    /**
     * Label of the first sticker with code EDITO. It is null when no sticker matches or when
     * stickers is null.
     */
    override val editorialStickerLabel: String? get() = stickers?.find { it.code == StickerType.EDITO }?.label

    override val emacKindString: String
        get() = kind

    /**
     * isConcertGuide is not read. The result is the availability start, or an empty string when
     * either is null.
     */
    override fun getStartDate(isConcertGuide: Boolean): String = availability?.start ?: ""

    override val hasPlayableVideo: Boolean get() = stickers?.any { it.code == StickerType.FULL_VIDEO } ?: false

    override val isConcert: Boolean get() = stickers?.any { it.code == StickerType.ARTE_CONCERT } ?: false

    override val isStickerFlagCurrentlyLive: Boolean get() = stickers?.any { it.code == StickerType.LIVE } ?: false

    /**
     * True when the list holds both a LIVE and an ARTE_CONCERT code, which may come from two
     * different stickers.
     */
    override val isStickerFlagCurrentlyLiveConcert: Boolean get() =
        stickers?.map { it.code }?.run { contains(StickerType.LIVE) && contains(StickerType.ARTE_CONCERT) } ?: false

    override val isStickerFlagCurrentlyTvLive: Boolean get() = stickers?.any { it.code == StickerType.TV_LIVE } ?: false

    override val isStickerFlagHighlight: Boolean get() = stickers?.any { it.code == StickerType.HIGHLIGHT } ?: false

    override fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        useShortsTeaser: Boolean,
        zoneIsHighlight: Boolean,
    ): Pair<EmacModelEnums.ImageFormat?, String?> {
        // usePortraitTeaser, needsWideFormat and useShortsTeaser are not read here; only
        // useSquareTeaser and zoneIsHighlight affect the choice.
        if (images != null) {
            for (image in images) {
                val imageFormat = ImageFormat.fromString(image.format)
                val isUsualSquareFormat = imageFormat == ImageFormat.SQUARE
                val isUsualLandscapeFormat = imageFormat == ImageFormat.LANDSCAPE
                // In square mode, the first image that is PORTRAIT or SQUARE wins, whichever comes
                // first in the list, and landscape images are skipped.
                if (useSquareTeaser) {
                    if (imageFormat == ImageFormat.PORTRAIT) {
                        return Pair(imageFormat, image.smallPortraitUrl)
                    } else if (isUsualSquareFormat) {
                        var result = image.smallSquareUrl
                        // Highlight zones get the big square URL instead of the small one.
                        if (zoneIsHighlight) {
                            result = image.bigSquareUrl
                        }
                        return Pair(imageFormat, result)
                    }
                } else if (isUsualLandscapeFormat) {
                    // Outside square mode, only a LANDSCAPE image qualifies, and its small URL is
                    // returned.
                    return Pair(imageFormat, image.smallLandscapeUrl)
                }
            }
        }
        // Reached when images is null or no image fits. For example, square mode with only
        // landscape images yields (UNKNOWN, "").
        return Pair(ImageFormat.UNKNOWN, "")
    }
}
