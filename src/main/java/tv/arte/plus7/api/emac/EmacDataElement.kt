/*
 * EmacDataElement is a content item read from JSON by Jackson, where the JSON "type" value picks
 * the concrete subclass. It exposes that data through the teaser interface as derived flags, dates
 * and images worked out from stickers, kind, availability and mainImage. It can also be passed
 * through an Android Parcel. writeToParcel and createFromParcel must handle the same fields in the
 * same order. Each nullable object or list is preceded by a 0/1 presence int, and each list also
 * carries its size.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacTeaser
import tv.arte.plus7.core.model.emac.EmacCollection

import tv.arte.plus7.core.model.emac.EmacChapter
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.model.emac.EmacModelEnums

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import tv.arte.plus7.core.model.common.Clip
import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.common.Trailer
import tv.arte.plus7.api.emac.EmacModelEnums.ImageFormat
import tv.arte.plus7.api.presentation.TeaserModelInterface

/**
 * Jackson reads the "type" property to choose the class to build. Because visible is true, that
 * property is also handed on to normal property binding instead of being consumed.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    visible = true
)
/**
 * "program" maps to EmacProgram and "teaser" to EmacTeaser, while both "collection" and "playlist"
 * build an EmacCollection.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = EmacProgram::class, name = "program"),
    JsonSubTypes.Type(value = EmacTeaser::class, name = "teaser"),
    JsonSubTypes.Type(value = EmacCollection::class, name = "collection"),
    JsonSubTypes.Type(value = EmacCollection::class, name = "playlist")
)
/**
 * createFromParcel passes arguments by position, so reordering, adding or removing a parameter
 * here must be matched there and in writeToParcel. Absent JSON fields fall back to "" for most
 * strings, null for objects and lists, and 0 for childrenCount.
 */
open class EmacDataElement(
    @JsonProperty("id") override val id: String? = "",
    @JsonProperty("kind") val kind: EmacKind? = null,
    @JsonProperty("url") override val url: String? = "",
    @JsonProperty("chapters") override val chapters: List<EmacChapter>? = null,
    @JsonProperty("deeplink") override val deeplink: String? = null,
    @JsonProperty("trackingPixel") override val trackingPixel: String? = null,
    @JsonProperty("title") override var title: String? = "",
    @JsonProperty("subtitle") override val subtitle: String? = "",
    @JsonProperty("shortDescription") override val shortDescription: String? = "",
    @JsonProperty("mainImage") val mainImage: EmacImages? = null,
    @JsonProperty("stickers") override val stickers: List<Sticker>? = null,
    @JsonProperty("programId") override val programId: String? = "",
    @JsonProperty("beginsAt") override val beginsAt: String? = null,
    @JsonProperty("teaserText") override val teaserText: String? = null,
    @JsonProperty("duration") val duration: Int? = null,
    @JsonProperty("durationLabel") override val durationLabel: String? = "",
    @JsonProperty("geoblocking") val geoblocking: Geoblocking? = null,
    @JsonProperty("availability") override val availability: EmacAvailability? = null,
    @JsonProperty("callToAction") override val callToAction: String? = null,
    @JsonProperty("clip") val clip: Clip? = null,
    @JsonProperty("trailer") override val trailer: Trailer? = null,
    @JsonProperty("childrenCount") override val children: Int? = 0,
    @JsonProperty("broadcastDates") override val broadcastDates: List<String>? = null,
    @JsonProperty("parentCollections") open val parentCollections: List<EmacParentCollectionElement>? = null

) : TeaserModelInterface, Parcelable {
    // Computed once on first read, with a missing duration becoming 0, so a null duration gives
    // durationInSeconds 0 rather than null.
    private val durationInSecondsLazy = lazy { duration ?: 0 }
    override val durationInSeconds: Int get() = durationInSecondsLazy.value
    // Gives "" when kind is absent, so callers never see null here.
    override val emacKindString: String get() = kind?.code ?: ""

    // Returns the main image URL, or "" when the image or its url is missing.
    open val imageUrl: String
        get() {
            if (mainImage != null && mainImage.url != null) return mainImage.url!!
            return ""
        }

    // Evaluated once and cached, and stays null when geoblocking is absent.
    private val geoblockingCodeLazy = lazy { geoblocking?.code }
    override val geoblockingCode: String? get() = geoblockingCodeLazy.value

    // The comparison with true turns a null sticker list into false, so each of these flags is
    // true only when some sticker carries the matching code.
    override val hasPlayableVideo get() = stickers?.any { it.code == StickerType.FULL_VIDEO } == true
    override val isStickerFlagCurrentlyLive get() = stickers?.any { it.code == StickerType.LIVE } == true
    override val isStickerFlagCurrentlyTvLive get() = stickers?.any { it.code == StickerType.TV_LIVE } == true
    override val isConcert get() = stickers?.any { it.code == StickerType.ARTE_CONCERT } == true
    // Both LIVE and ARTE_CONCERT must appear among the sticker codes, though not on the same
    // sticker. For example, [LIVE, ARTE_CONCERT] gives true, while [LIVE] alone gives false.
    override val isStickerFlagCurrentlyLiveConcert
        get() = stickers?.map { it.code }?.let { codes ->
            codes.contains(StickerType.LIVE) && codes.contains(StickerType.ARTE_CONCERT)
        } == true
    override val clipId get() = clip?.clipId
    // A missing kind counts as not a collection.
    override val kindIsCollection get() = kind?.isCollection ?: false

    // The concert guide uses upcomingDate and other callers use start. A missing availability or
    // date yields "".
    override fun getStartDate(isConcertGuide: Boolean): String =
        if (isConcertGuide) {
            availability?.upcomingDate
        } else {
            availability?.start
        } ?: ""

    /**
     * Used to retrieve image based on desired ImageFormat
     */
    override fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        zoneIsHighlight: Boolean
    ): Pair<ImageFormat, String> {
        // A highlight zone that needs a wide format always gets LANDSCAPE. Otherwise portrait
        // beats square, and LANDSCAPE is used when square is not requested. For example,
        // square=true, portrait=false and not highlight gives SQUARE.
        val imageFormat: ImageFormat =
            if (zoneIsHighlight && needsWideFormat) {
                ImageFormat.LANDSCAPE
            } else {
                if (usePortraitTeaser) ImageFormat.PORTRAIT
                else if (!useSquareTeaser) ImageFormat.LANDSCAPE
                else ImageFormat.SQUARE
            }

        // Only the format label depends on the flags; the URL is always this element's imageUrl,
        // which a subclass may override.
        return Pair(imageFormat, this.imageUrl)
    }

    // Android looks up this CREATOR to rebuild instances, and it declares EmacDataElement as the
    // type created.
    companion object CREATOR : Parcelable.Creator<EmacDataElement> {
        override fun createFromParcel(source: Parcel): EmacDataElement {
            // Arguments are read in constructor order. A nullable value is read as a presence int
            // (0 means null), and a list then reads its size followed by that many elements in
            // order.
            return EmacDataElement(
                source.readString(),
                source.let { s ->
                    if (s.readInt() == 0) null else EmacKind.createFromParcel(s)
                },
                source.readString(),
                source.let { s ->
                    if (s.readInt() == 0) null
                    else List(s.readInt()) { EmacChapter.createFromParcel(s) }
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.let { s ->
                    if (s.readInt() == 0) null else EmacImages.createFromParcel(s)
                },
                source.let { s ->
                    if (s.readInt() == 0) null
                    else List(s.readInt()) { Sticker.createFromParcel(s) }
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.let { s -> if (s.readInt() == 0) null else s.readInt() },
                source.readString(),
                source.let { s ->
                    if (s.readInt() == 0) null else Geoblocking.createFromParcel(s)
                },
                source.let { s ->
                    if (s.readInt() == 0) null
                    else EmacAvailability.createFromParcel(s)
                },
                source.readString(),
                source.let { s -> if (s.readInt() == 0) null else Clip.createFromParcel(s) },
                source.let { s -> if (s.readInt() == 0) null else Trailer.createFromParcel(s) },
                source.let { s -> if (s.readInt() == 0) null else s.readInt() },
                source.let { s -> s.createStringArrayList() },
                source.let { s ->
                    if (s.readInt() == 0) null
                    else List(s.readInt()) { EmacParentCollectionElement.createFromParcel(s) }
                }
            )
        }

        /**
         * Creates an empty array of the requested size for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<EmacDataElement?> = arrayOfNulls(size)
    }

    // 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // The write order here must mirror the read order in createFromParcel exactly. A single
    // missing or extra int shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { d ->
            d.writeString(id)
            // Presence flag 1 is followed by the kind's own parcel data.
            if (kind == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                kind.writeToParcel(d, flags)
            }
            d.writeString(url)
            // Copied into a local because an overridable property cannot be smart-cast after a
            // null check; the same holds for the later local copies.
            val chapters = this.chapters
            if (chapters == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                // The size is written before the elements so the reader knows how many to create.
                d.writeInt(chapters.size)
                chapters.forEach {
                    it.writeToParcel(d, flags)
                }
            }
            d.writeString(deeplink)
            d.writeString(trackingPixel)
            d.writeString(title)
            d.writeString(subtitle)
            d.writeString(shortDescription)
            // mainImage is a plain val, so it smart-casts directly without a local copy.
            if (mainImage == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                mainImage.writeToParcel(d, flags)
            }
            val stickers = this.stickers
            if (stickers == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                d.writeInt(stickers.size)
                stickers.forEach {
                    it.writeToParcel(d, flags)
                }
            }
            d.writeString(programId)
            d.writeString(beginsAt)
            d.writeString(teaserText)
            // The flag separates null from a real value, so a duration of 0 survives the round
            // trip distinct from null.
            if (duration == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                d.writeInt(duration)
            }
            d.writeString(durationLabel)
            if (geoblocking == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                geoblocking.writeToParcel(d, flags)
            }
            val availability = this.availability
            if (availability == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                availability.writeToParcel(d, flags)
            }
            d.writeString(callToAction)
            // Clip and trailer use the same flag-then-object layout that createFromParcel expects.
            if (clip == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                clip.writeToParcel(d, flags)
            }
            val trailer = this.trailer
            if (trailer == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                trailer.writeToParcel(d, flags)
            }
            // A null children count is written as flag 0 and read back as null, not as the JSON
            // default of 0.
            val children = this.children
            if (children == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                d.writeInt(children)
            }
            // writeStringList writes -1 for a null list, which createStringArrayList reads back as
            // null, so no separate flag is written.
            d.writeStringList(broadcastDates)
            // Written last because createFromParcel reads it as the final argument, using the
            // flag, size and elements layout.
            val parentCollections = this.parentCollections
            if (parentCollections == null) {
                d.writeInt(0)
            } else {
                d.writeInt(1)
                d.writeInt(parentCollections.size)
                parentCollections.forEach {
                    it.writeToParcel(d, flags)
                }
            }
        }
    }
}
