/*
 * Holds one EMAC API data element as Jackson deserializes it and exposes it through
 * TeaserModelInterface for teaser display. Jackson reads the "type" property to pick the program,
 * teaser or collection subclass, then fills the mutable fields. The lazy and computed members
 * derive display values from those fields afterwards. Image selection runs through getImage, which
 * picks a format from the layout flags and passes that format's resolution list to a
 * width-matching helper. Sticker codes drive the extra, video, concert and live checks, and
 * availability supplies start dates.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacModelEnums

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import images.ImageSizeConfig
import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.common.Trailer
import tv.arte.plus7.api.common.Warning
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.presentation.TeaserModelInterface

/**
 * A data element can define something like a program, a teaser, a collection or a playlist (see the subtypes).
 */
@JsonPropertyOrder(
    "id", "kind", "programId", "language", "url", "title", "teaserSubtitle", "shortDescription", "images",
    "publicationBegin", "publicationEnd", "markings", "geoblocking", "availability", "creationDate", "lastModified",
    "beginsAt", "stickers", "broadcastDates", "warning", "duration", "childrenCount"
)
/**
 * Both "collection" and "playlist" type names deserialize to EmacV3Collection, so the two cannot
 * be told apart by class after reading.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = EmacV3Program::class, name = "program"),
    JsonSubTypes.Type(value = EmacV3Teaser::class, name = "teaser"),
    JsonSubTypes.Type(value = EmacV3Collection::class, name = "collection"),
    JsonSubTypes.Type(value = EmacV3Collection::class, name = "playlist")
)
/**
 * Because visible is true, the type id is also handed on as an ordinary property instead of being
 * used up by subtype selection.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, visible = true, include = JsonTypeInfo.As.PROPERTY, property = "type")
open class EmacV3DataElement : TeaserModelInterface {
    /**
     * The EMAC ID.
     */
    @JsonProperty("id")
    open val id: String = ""

    @JsonProperty("kind")
    var emacV3Kind: EmacV3Kind? = null

    @JsonProperty("programId")
    override var emacProgramId: String = ""

    @JsonProperty("url")
    override var teaserUrl: String = ""

    @JsonProperty("title")
    override var teaserTitle: String = ""

    /**
     * Text that will be used for an accessible title
     */
    @JsonProperty("shortDescription")
    override var teaserShortDescription: String = ""

    @JsonProperty("teaserText")
    override var teaserText: String? = null

    @JsonProperty("subtitle")
    override var teaserSubtitle: String = ""

    // publicationBegin and publicationEnd are not mapped

    @JsonProperty("creationDate")
    var creationDate: String = ""

    @JsonProperty("lastModified")
    var lastModified: String = ""

    @JsonProperty("beginsAt")
    override var beginsAt: String = ""

    /**
     * Markings for the program.
     */
    @JsonProperty("markings")
    override var markings: List<Marking>? = null

    @JsonProperty("deeplink")
    override var deeplink: String? = null

    @JsonProperty("trackingPixel")
    override var trackingPixel: String? = null

    @JsonProperty("callToAction")
    override var callToAction: String? = null

    @JsonProperty("availability")
    override var availability: EmacV3Availability? = null

    /**
     * Duration in seconds
     */
    @JsonProperty("duration")
    var duration: Int? = 0

    @JsonProperty("childrenCount")
    override var children: Int? = 0

    /**
     * A lazy value is computed once on its first read, so it must not be read before Jackson has
     * set duration, and later changes to duration are not reflected; a null duration gives 0.
     */
    override val durationInSeconds: Int by lazy { duration ?: 0 }

    override val geoblockingCode: String? by lazy { geoblocking?.code }

    /**
     * Uses the small landscape width, the same choice getImage makes for a plain landscape teaser;
     * it is an empty string when no landscape resolutions exist.
     */
    open val imageUrl: String by lazy {
        getDesiredOrNextLargestImage(images?.emacLandscapeImages?.resolutions, ImageSizeConfig.smallLandscapeImageSize.width)
    }

    @JsonProperty("geoblocking")
    var geoblocking: Geoblocking? = null

    @JsonProperty("images")
    var images: EmacV3Images? = null

    /**
     * A list of stickers, e.g. for live or full video
     */
    @JsonProperty("stickers")
    override var stickers: List<Sticker>? = null

    @JsonProperty("broadcastDates")
    override var broadcastDates: List<String?>? = null

    @JsonProperty("trailer")
    var trailer: Trailer? = null

    /**
     * Content warning
     */
    @JsonProperty("warning")
    override var warning: Warning? = null

    /**
     * Picks the image format and URL that fit the teaser layout
     *
     * @return the chosen format and the URL of the image
     */
    override fun getImage(useSquareTeaser: Boolean, usePortraitTeaser: Boolean, needsWideFormat: Boolean, zoneIsHighlight: Boolean): Pair<EmacModelEnums.ImageFormat, String> {
        val imgFormat: EmacModelEnums.ImageFormat
        val imgUrl: String
        // Highlight zones take priority over the portrait and square flags and use the big sizes;
        // needsWideFormat then decides between landscape and square.
        if (zoneIsHighlight) {
            val desiredWidth: Int
            val resolutions: List<EmacV3Resolution>?
            if (needsWideFormat) {
                desiredWidth = ImageSizeConfig.bigLandscapeImageSize.width
                resolutions = images?.emacLandscapeImages?.resolutions
                imgFormat = EmacModelEnums.ImageFormat.LANDSCAPE
            } else {
                desiredWidth = ImageSizeConfig.bigSquareImageSize.width
                resolutions = images?.emacSquareImage?.resolutions
                imgFormat = EmacModelEnums.ImageFormat.SQUARE
            }
            imgUrl = getDesiredOrNextLargestImage(resolutions, desiredWidth)
        } else if (usePortraitTeaser) {
            imgUrl = getDesiredOrNextLargestImage(images?.emacPortraitImages?.resolutions, ImageSizeConfig.smallPortraitImageSize.width)
            imgFormat = EmacModelEnums.ImageFormat.PORTRAIT
        } else if (useSquareTeaser) {
            val resolutions = images?.emacSquareImage?.resolutions
            val desiredWidth =
                if (zoneIsHighlight)
                    ImageSizeConfig.bigSquareImageSize.width
                 else
                    ImageSizeConfig.smallSquareImageSize.width
            imgUrl = getDesiredOrNextLargestImage(resolutions, desiredWidth)
            imgFormat = EmacModelEnums.ImageFormat.SQUARE
        } else {
            imgUrl = getDesiredOrNextLargestImage(images?.emacLandscapeImages?.resolutions, ImageSizeConfig.smallLandscapeImageSize.width)
            imgFormat = EmacModelEnums.ImageFormat.LANDSCAPE
        }
        return Pair(imgFormat, imgUrl)
    }

    /**
     * Gets the URL of the image with the desired width or, failing that, of the widest image that is not wider than
     * the desired width.
     *
     * @param resolutions [List] of [EmacV3Resolution] objects
     * @param desiredWidth The desired width of the image
     * @return URL string for the chosen image, or an empty string if none fits
     */
    private fun getDesiredOrNextLargestImage(resolutions: List<EmacV3Resolution>?, desiredWidth: Int): String {
        // Missing resolutions give an empty URL rather than null, so callers always receive a
        // String.
        if (resolutions == null) return ""
        // Starting below zero lets even a width of 0 qualify as a fallback.
        val smallestReturnableWidth = -1
        var newestFoundWidth: Int = smallestReturnableWidth
        var newestImageUrl = ""
        for (resolution in resolutions) {
            // An exact width match ends the search at once, even if a later entry also matches.
            if (resolution.width == desiredWidth)
                return resolution.url
            // Keeps the widest entry that is not wider than desiredWidth, and a tie goes to the
            // later entry. For example, with desired 400 and widths 300, 500, 380, it keeps 300,
            // skips 500, then replaces 300 with 380. If every width is larger than desiredWidth,
            // the result stays empty.
            if (resolution.width in newestFoundWidth..desiredWidth) {
                newestFoundWidth = resolution.width
                newestImageUrl = resolution.url
            }
        }
        return newestImageUrl
    }

    override fun getDisplayTitle(): String = super.getDisplayTitle()

    /**
     * Gets the [RequestParamValues.Kind] of this data element; null if it's not known
     */
    val kindEnum: RequestParamValues.Kind? get() = RequestParamValues.Kind.fromString(emacV3Kind?.code)

    /**
     * An unknown or missing kind counts as not a collection.
     */
    override val kindIsCollection: Boolean get() = emacV3Kind?.isCollection ?: false

    override val kindLabelString: String? get() = emacV3Kind?.label

    override fun getNextBroadcastDate(useUpcomingDate: Boolean): String? =
            super.getNextBroadcastDate(useUpcomingDate)

    override fun getRequestParamValuesKind(): RequestParamValues.Kind? = kindEnum

    override fun getStartDate(isConcertGuide: Boolean): String {
        if (availability == null)
            return ""
        // Concert guides read availability.upcomingDate, while other callers read
        // availability.start; a null date in either case gives an empty string.
        return if (isConcertGuide) availability?.upcomingDate ?: "" else availability?.start ?: ""
    }

    override val extraCode: StickerType?
        /**
         * Finds out if the code of the first sticker matches an ArteConcert extra id
         *
         * @return StickerType if this id matches an ArteConcert Extra; otherwise null
         */
        get() {
            // Only the first sticker is examined, so an extra code in any later sticker is
            // ignored, and any other first code yields null.
            var id: StickerType? = null
            if (stickers != null) {
                val iterator = stickers!!.iterator()
                if (iterator.hasNext()) {
                    val sticker = iterator.next()
                    when (sticker.code) {
                        StickerType.EXTRA_LIVE, StickerType.EXTRA_DECO, StickerType.EXTRA_ENGA, StickerType.EXTRA_ELEC, StickerType.EXTRA_ORCH -> {
                            id = sticker.code
                        }
                        else -> {
                        }
                    }
                }
            }
            return id
        }

    /**
     * Scans every sticker for FULL_VIDEO; a null sticker list means no playable video.
     */
    override val hasPlayableVideo: Boolean
        get() = if (stickers != null)
            stickers!!.any { s -> s.code == StickerType.FULL_VIDEO }
        else false

    /**
     * Like hasPlayableVideo, this matches any sticker in the list, here with the ARTE_CONCERT
     * code.
     */
    override fun isConcert(): Boolean = if (stickers != null)
        stickers!!.any { s -> s.code == StickerType.ARTE_CONCERT }
    else false

    /**
     * Live status comes only from a LIVE sticker, not from availability dates.
     */
    override fun isStickerFlagCurrentlyLive(): Boolean  = if (stickers != null)
        stickers!!.any { s -> s.code == StickerType.LIVE }
    else false

    override fun isToday(millisecondsFromEpoch: Long): Boolean = super.isToday(millisecondsFromEpoch)

}
