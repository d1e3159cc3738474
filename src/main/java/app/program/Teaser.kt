/*
 * Holds one teaser's data as an immutable parcelable value and answers the ProgramTeaser getters
 * from it. String dates (next broadcast, watch date) are parsed on every read rather than stored
 * as times, and the rights end in milliseconds decides expiry and visibility. Several getters
 * replace a missing field with a default at read time. Four mutable values in the body hold
 * per-row state that setters change after construction.
 */
package app.program

import android.content.Context
import android.os.Parcelable
import app.emac2.EmacLabel
import app.longpress.ChapterInfo
import app.tracking.TrackingData
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

/**
 * The display teaser that TeaserMapper builds from the content API's teaser models and from
 * offline videos. Parameters are read through the [ProgramTeaser] getters, some of which carry
 * other names there (label is the id, slug the watch date, subline the availability start,
 * category the availability end, endTime the rights end, summary the genre, teaserImage the
 * tracking data, metadata the availability label, rights the chapter).
 */
@Parcelize
data class Teaser(
    private val id: String = "",
    override val programId: String = "",
    private val kind: String? = null,
    private val title: String = "",
    private val deeplink: String? = null,
    private val url: String? = null,
    private val imageUrl: String = "",
    private val imageFormat: EmacModelEnums.ImageFormat = EmacModelEnums.ImageFormat.LANDSCAPE,
    private val durationSeconds: Int = 0,
    private val durationLabel: String? = null,
    private val isAvailable: Boolean = false,
    private val isConcert: Boolean = false,
    private val placeholderId: Int = 0,
    private val canBePromotion: Boolean = false,
    override val subtitle: String = "",
    private val geoblockingCode: String? = null,
    private val availabilityLabel: EmacLabel? = null,
    private val watchDate: String? = null,
    private val language: RequestParamValues.Lang? = null,
    private val nextBroadcastDate: String? = null,
    private val availabilityEndDate: String? = null,
    private val isStickerFlagCurrentlyLive: Boolean = false,
    private val isStickerFlagCurrentlyTvLive: Boolean = false,
    private val isStickerFlagCurrentlyLiveConcert: Boolean = false,
    private val isStickerFlagHighlight: Boolean = false,
    private val isHasPlayableVideo: Boolean = false,
    private val hasNextBroadcast: String? = null,
    private val teaserType: TeaserLayoutType? = null,
    private val rightsUntil: Long = 0L,
    private val fileSizeBytes: Long = 0L,
    private val offlineStatus: ArteVideoDownloadStatus? = null,
    private val downloadExpirationInMillis: Long = 0L,
    val kindIsCollection: Boolean = false,
    private val callToAction: String? = null,
    private val teaserText: String? = null,
    private val shouldDisplayOverImage: Boolean = false,
    private val clipId: String? = null,
    private val clipConfigUrl: String? = null,
    private val trailerProgramId: String? = null,
    private val chapterInfo: ChapterInfo? = null,
    private val availabilityStartDate: String? = null,
    private val genre: String? = null,
    private val imgMediaType: String? = null,
    private val shortDescription: String? = null,
    private val editorialStickerLabel: String? = null,
    private val trackingData: TrackingData? = null,
) : ProgramTeaser, Parcelable {

    // Body properties are left out of parcelling and of the data class's equals, hashCode and
    // copy, so a restored or copied teaser starts at progress 0, position -1, not downloadable and
    // not highlighted.
    @IgnoredOnParcel
    private var progressValue = 0

    // Stays -1 until setPosition is called.
    @IgnoredOnParcel
    private var positionValue = -1

    @IgnoredOnParcel
    private var downloadableValue = false

    @IgnoredOnParcel
    private var highlightedValue = false

    override val displayTitle: String get() = title
    override val programUrl: String get() = url ?: ""
    override val durationInSeconds: Int get() = durationSeconds
    // Parsed again on each read; when parsing yields null, the start is 0.
    override val nextAiringStart: Long
        get() = ArteDateHelper.getArteDateFromString(nextBroadcastDate ?: "")?.toMilliseconds() ?: 0L
    // Example: a start of 1,000,000 ms and durationSeconds 90 give 1,090,000; a start of 0 gives 0
    // rather than the duration alone. Multiplying by 1000L widens to Long first, so long durations
    // do not overflow Int.
    override val nextAiringEnd: Long
        get() = nextAiringStart.takeIf { it > 0L }?.plus(durationSeconds * 1000L) ?: 0L

    // A start of 0 lies before the current time, so a teaser without a next broadcast date reports
    // false.
    override fun hasAiringInTheFuture(): Boolean = nextAiringStart > System.currentTimeMillis()

    override fun setProgress(progress: Int) {
        progressValue = progress
    }

    override fun getProgress(): Int = progressValue

    override fun setPosition(position: Int) {
        positionValue = position
    }

    override fun getPosition(): Int = positionValue

    override fun setDownloadable(downloadable: Boolean) {
        downloadableValue = downloadable
    }

    override fun isDownloadable(): Boolean = downloadableValue

    override fun setHighlighted(highlighted: Boolean) {
        highlightedValue = highlighted
    }

    override fun isHighlighted(): Boolean = highlightedValue

    // The placeholder id is handed out as the background color.
    override fun getBackgroundColor(): Int = placeholderId
    override fun getCallToAction(): String? = callToAction
    override fun getCategory(): String? = availabilityEndDate
    override fun getClipConfigUrl(): String? = clipConfigUrl
    override fun getClipId(): String? = clipId
    override fun getImageFormat(): EmacModelEnums.ImageFormat = imageFormat
    override fun getLabel(): String = id
    override fun getTitle(): String = title
    override fun getUrl(): String? = url
    override fun getHasPlayableVideo(): Boolean = isHasPlayableVideo
    override fun getTrailer(): String? = trailerProgramId
    override fun getImageUrl(): String = imageUrl
    override fun getId(): String = id
    // Falls back to the short description only when the teaser text is null; an empty teaser text
    // is still returned.
    override fun getDescription(): String? = teaserText ?: shortDescription
    override fun getTeaserText(): String? = teaserText
    override fun getEditorialStickerLabel(): String? = editorialStickerLabel
    override fun getKindString(): String? = kind
    // The start time comes from the watch date, not the next broadcast date, and is 0 when parsing
    // yields null; getBroadcastArteDate and the guide label both build on it.
    override fun getStartTime(): Long =
        ArteDateHelper.getArteDateFromString(watchDate ?: "")?.toMilliseconds() ?: 0L
    override fun getEndTime(): Long = rightsUntil
    override fun getBroadcastArteDate(): ArteDate = ArteDate.from(getStartTime())
    override fun getSlug(): String? = watchDate
    override fun getDeeplink(): String? = deeplink
    // A null layout type reads as UNKNOWN.
    override fun getLayoutType(): TeaserLayoutType = teaserType ?: TeaserLayoutType.UNKNOWN
    override fun getDurationLabel(): String? = durationLabel
    // isLocked and isNew both read shouldDisplayOverImage, so a teaser that reports locked also
    // reports new.
    override fun isLocked(): Boolean = shouldDisplayOverImage
    // True only for 1 <= rightsUntil < now. A rightsUntil of 0 means no end and never expires, and
    // a rights end equal to the current millisecond is not yet expired. Example: with now at
    // 10,000, a rightsUntil of 5,000 is expired, and one of 0 or 12,000 is not.
    override fun isExpired(): Boolean = rightsUntil in 1 until System.currentTimeMillis()
    override fun getBeginsAt(): String? = nextBroadcastDate
    override fun isRestricted(): Boolean = canBePromotion
    override fun getSummary(): String? = genre
    override fun reload() = Unit
    override fun isAvailable(): Boolean = isAvailable
    override fun getRights(): ChapterInfo? = chapterInfo
    override fun getLanguage(): RequestParamValues.Lang? = language
    override fun isConcert(): Boolean = isConcert

    // Only teaserElementType is read; context, language and showLockIcons have no effect. Example:
    // a guide teaser without a watch date gives an empty string, and elsewhere a null duration
    // label also gives an empty string.
    override fun formatLabel(
        context: Context?,
        language: RequestParamValues.Lang?,
        teaserElementType: TeaserElementType?,
        showLockIcons: Boolean
    ): String = when (teaserElementType) {
        // Guides label a teaser with its broadcast time; other places with its duration.
        TeaserElementType.TV_GUIDE, TeaserElementType.CONCERT_GUIDE ->
            if (getStartTime() > 0L) getBroadcastArteDate().playbackTimeFormat else ""
        else -> durationLabel ?: ""
    }

    // Reads the currently-live sticker flag, the same one that isStickerFlagCurrentlyLive returns.
    override fun isWatched(): Boolean = isStickerFlagCurrentlyLive
    override fun getTeaserImage(): TrackingData? = trackingData
    // A missing offline status reads as DOWNLOAD_UNKNOWN.
    override fun getDownloadStatus(): ArteVideoDownloadStatus = offlineStatus ?: ArteVideoDownloadStatus.DOWNLOAD_UNKNOWN
    override fun getDurationMillis(): Long = fileSizeBytes
    override fun isStickerFlagCurrentlyTvLive(): Boolean = isStickerFlagCurrentlyTvLive
    override fun isStickerFlagCurrentlyLive(): Boolean = isStickerFlagCurrentlyLive
    override fun isStickerFlagCurrentlyLiveConcert(): Boolean = isStickerFlagCurrentlyLiveConcert
    override fun isStickerFlagHighlight(): Boolean = isStickerFlagHighlight
    override fun getSubline(): String? = availabilityStartDate
    override fun isNew(): Boolean = shouldDisplayOverImage
    override fun getShortDescription(): String? = shortDescription
    // A missing label becomes a NONE-state AvailabilityLabel with null as its second value, so
    // this getter does not return null.
    override fun getMetadata(): EmacLabel =
        availabilityLabel ?: EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null)

    // Enabled follows availability and visible follows expiry, so a teaser with rightsUntil 0
    // stays visible even when it is not available.
    override fun isEnabled(): Boolean = isAvailable
    override fun isVisible(): Boolean = !isExpired()
}
