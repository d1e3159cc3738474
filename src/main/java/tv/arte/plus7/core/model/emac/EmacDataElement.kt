/*
 * Models a teaser item that Jackson decodes from JSON, where the `type` property picks the
 * subclass, and that can be passed between Android components as a Parcelable. `writeToParcel` and
 * `CREATOR.createFromParcel` form one binary layout. Both must handle the fields in constructor
 * order, and every nullable object, Int or object list is preceded by a presence flag. Getters
 * built from stickers, kind, clip and availability give `TeaserModelInterface` callers ready-made
 * flags, strings and an image format choice. An extension function copies selected fields into
 * `EmacProgramUiModel`.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import kotlinx.parcelize.parcelableCreator
import tv.arte.plus7.core.model.common.Clip
import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.core.model.common.Trailer
import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat
import tv.arte.plus7.core.model.presentation.TeaserModelInterface

/**
 * Teaser data element. The JSON `type` property selects the concrete subtype:
 * [EmacProgram], [EmacTeaser] or [EmacCollection].
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true)
@JsonSubTypes(
    JsonSubTypes.Type(value = EmacProgram::class, name = "program"),
    JsonSubTypes.Type(value = EmacTeaser::class, name = "teaser"),
    JsonSubTypes.Type(value = EmacCollection::class, name = "collection"),
    JsonSubTypes.Type(value = EmacCollection::class, name = "playlist")
)
/**
 * Both "collection" and "playlist" decode to `EmacCollection`. A `type` value missing from the
 * list fails Jackson deserialization. `title` is the only constructor property declared `var`, so
 * it is the only one that can change after construction.
 */
open class EmacDataElement(

    @JsonProperty("id") override val id: String? = null,
    @JsonProperty("kind") val kind: EmacKind? = null,
    @JsonProperty("url") override val url: String? = null,
    @JsonProperty("chapters") override val chapters: List<EmacChapter>? = null,
    @JsonProperty("genre") override val genre: EmacGenre? = null,
    @JsonProperty("deeplink") override val deeplink: String? = null,
    @JsonProperty("trackingPixel") override val trackingPixel: String? = null,

    @JsonProperty("title")
    override var title: String? = null,
    @JsonProperty("subtitle") override val subtitle: String? = null,
    @JsonProperty("shortDescription") override val shortDescription: String? = null,

    @JsonProperty("mainImage") val mainImage: EmacImages? = null,

    @JsonProperty("stickers") override val stickers: List<Sticker>? = null,

    @JsonProperty("programId") override val programId: String? = null,

    @JsonProperty("beginsAt") override val beginsAt: String? = null,
    @JsonProperty("teaserText") override val teaserText: String? = null,
    @JsonProperty("duration") val duration: Int? = null,
    @JsonProperty("durationLabel") override val durationLabel: String? = null,
    @JsonProperty("geoblocking") val geoblocking: Geoblocking? = null,

    @JsonProperty("availability") override val availability: EmacAvailability? = null,
    @JsonProperty("callToAction") override val callToAction: String? = null,

    @JsonProperty("clip") val clip: Clip? = null,
    @JsonProperty("trailer") override val trailer: Trailer? = null,
    @JsonProperty("childrenCount") override val children: Int? = null,

    @JsonProperty("broadcastDates") override val broadcastDates: List<String>? = null,
    @JsonProperty("parentCollections") open val parentCollections: List<EmacParentCollectionElement>? = null

) : TeaserModelInterface, Parcelable {

    // Reads fields in exactly the order `writeToParcel` writes them, so adding, removing or
    // reordering a field must be mirrored on both sides, or every later read shifts. Strings need
    // no flag because `writeString` and `readString` carry null themselves.
    companion object CREATOR : Parcelable.Creator<EmacDataElement> {
        // Each nullable value is preceded by a 0/1 presence flag, lists additionally by their size.
        override fun createFromParcel(parcel: Parcel): EmacDataElement = EmacDataElement(
            parcel.readString(),
            if (parcel.readInt() == 0) null else EmacKind.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<EmacChapter>().apply { repeat(parcel.readInt()) { add(parcelableCreator<EmacChapter>().createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else EmacGenre.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else EmacImages.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else mutableListOf<Sticker>().apply { repeat(parcel.readInt()) { add(Sticker.CREATOR.createFromParcel(parcel)) } },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Geoblocking.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<EmacAvailability>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else mutableListOf<EmacParentCollectionElement>().apply { repeat(parcel.readInt()) { add(EmacParentCollectionElement.CREATOR.createFromParcel(parcel)) } }
        )

        /**
         * Required by `Parcelable.Creator`; returns an array of the requested size holding only
         * nulls.
         */
        override fun newArray(size: Int): Array<EmacDataElement?> = arrayOfNulls(size)
    }

    // Each `?.let` block ends in a call that returns Unit, which is never null, so the elvis
    // branch runs only when the field itself is null. For example, duration 90 writes 1 and then
    // 90, while a null duration writes just 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        kind?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(url)
        chapters?.let {
            parcel.writeInt(1)
            // The size follows the flag so the reader knows how many elements to read. For
            // example, two stickers produce 1, 2, sticker, sticker.
            parcel.writeInt(it.size)
            it.forEach { el -> el.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        genre?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(deeplink)
        parcel.writeString(trackingPixel)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(shortDescription)
        mainImage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        stickers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { el -> el.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(programId)
        parcel.writeString(beginsAt)
        parcel.writeString(teaserText)
        duration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(durationLabel)
        geoblocking?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        availability?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(callToAction)
        clip?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        trailer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        children?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // No presence flag is written here because `writeStringList` encodes null itself. It is
        // paired with `createStringArrayList` on the read side.
        parcel.writeStringList(broadcastDates)
        parentCollections?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { el -> el.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    // Returns 0 because no field is written as a special object such as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Null when there is no clip, otherwise the clip's own id.
    override val clipId: String? get() = clip?.clipId

    override val clipConfigUrl: String? get() = clip?.config

    // Takes the label of the first EDITO sticker. The result is null when stickers are absent,
    // when none matches, or when that sticker has no label.
    override val editorialStickerLabel: String? get() = stickers?.firstOrNull { it.code == StickerType.EDITO }?.label

    // Falls back to an empty string when kind or its code is missing, so callers never receive
    // null.
    override val emacKindString: String get() = this.kind?.code.orEmpty()

    // Computed on first access and then cached; this is consistent because `geoblocking` is a
    // `val`.
    override val geoblockingCode: String? by lazy { geoblocking?.code }

    // Empty string when there is no main image or it has no url. The property is open, so
    // subclasses may supply another source.
    open val imageUrl: String get() = this.mainImage?.url.orEmpty()

    // Declared `Int?` but never null: a missing duration yields 0, and any other value passes
    // through unchanged and is cached by lazy.
    override val durationInSeconds: Int? by lazy { duration ?: 0 }

    // The `== true` turns a null sticker list into false instead of null.
    override val hasPlayableVideo: Boolean get() = stickers?.any { it.code == StickerType.FULL_VIDEO } == true

    // Only the format depends on the flags. The returned URL is always `imageUrl`, whatever format
    // is chosen.
    override fun getImage(
        useSquareTeaser: Boolean,
        usePortraitTeaser: Boolean,
        needsWideFormat: Boolean,
        useShortsTeaser: Boolean,
        zoneIsHighlight: Boolean,
    ): Pair<ImageFormat, String> {

        // Checks run in this order, so the first match wins. For example, highlight + wide +
        // portrait gives LANDSCAPE, highlight without wide + square gives SQUARE, and no flags set
        // falls through to LANDSCAPE.
        val imageFormat = if (zoneIsHighlight && needsWideFormat) {
            ImageFormat.LANDSCAPE
        } else if (usePortraitTeaser) {
            ImageFormat.PORTRAIT
        } else if (useShortsTeaser) {
            ImageFormat.PORTRAIT_SHORTS
        } else if (useSquareTeaser) {
            ImageFormat.SQUARE
        } else {
            ImageFormat.LANDSCAPE
        }

        return imageFormat to imageUrl
    }

    // Treats a missing kind as not a collection.
    override val kindIsCollection: Boolean get() = kind?.isCollection ?: false

    // A concert guide uses the upcoming date, and every other caller uses the start date. The
    // result is empty when availability or the chosen date is null.
    override fun getStartDate(isConcertGuide: Boolean): String =
        availability?.let {
            if (isConcertGuide) it.upcomingDate else it.start
        }.orEmpty()

    // True when any sticker has the ARTE_CONCERT code. A null sticker list gives false.
    override val isConcert: Boolean
        get() = stickers?.any {
            it.code == StickerType.ARTE_CONCERT
        } == true

    override val isStickerFlagCurrentlyLive: Boolean get() = stickers?.any { it.code == StickerType.LIVE } == true

    // Both codes must be present, but they may sit on different stickers. For example, [LIVE,
    // ARTE_CONCERT] gives true, while [LIVE] alone gives false.
    override val isStickerFlagCurrentlyLiveConcert: Boolean
        get() = stickers?.map { it.code }
            ?.let {
                it.contains(StickerType.LIVE) && it.contains(
                    StickerType.ARTE_CONCERT
                )
            } == true

    // True only when a TV_LIVE sticker exists. A null sticker list gives false.
    override val isStickerFlagCurrentlyTvLive: Boolean get() = stickers?.any { it.code == StickerType.TV_LIVE } == true

    // Gives the same result as any(): true exactly when at least one HIGHLIGHT sticker exists.
    override val isStickerFlagHighlight: Boolean get() = stickers?.firstOrNull { it.code == StickerType.HIGHLIGHT } != null

}

/**
 * Maps this element to its presentation UI model.
 */
fun EmacDataElement.toEmacProgramUiModel(): EmacProgramUiModel = EmacProgramUiModel(
    programId = programId,
    programUrl = url,
    imageUrl = imageUrl,
    title = title,
    subtitle = this.subtitle,
    shortDescription = shortDescription,
    trailerId = trailer?.trailerId,
    durationLabel = durationLabel,
    durationInSeconds = durationInSeconds ?: 0,
    availabilityLabel = availability?.label,
    availabilityStart = availability?.start,
)
