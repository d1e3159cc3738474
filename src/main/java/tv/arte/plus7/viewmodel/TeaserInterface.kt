/*
 * Declares everything a teaser item must expose for listing, playback state, downloads, labels and
 * tracking, on top of the reminder, share and calendar contracts it inherits. Most members are
 * read accessors, but several setters (rank, position, expansion, selectability, highlight,
 * tracking metadata) let callers change an implementation's state after it is built, so
 * implementations are mutable. Because the interface is Serializable, and Zone stores lists of
 * these teasers while being Serializable itself, implementations must keep their state
 * serializable.
 */
package tv.arte.plus7.viewmodel

import android.content.Context
import java.io.Serializable
import tv.arte.plus7.core.model.common.ShareDetails
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.presentation.CalendarDetails
import tv.arte.plus7.api.presentation.ReminderDetails
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import thumbnail.ThumbnailSource
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.api.common.StickerType

interface TeaserInterface : ReminderDetails, ShareDetails, CalendarDetails, Serializable {
    fun getId(): String
    /**
     * Members marked override are also required by ReminderDetails, ShareDetails or
     * CalendarDetails, so changing their signatures affects those contracts too.
     */
    override val title: String
    override val imageUrl: String
    fun getImage(): ThumbnailSource
    fun getImageFormat(): EmacModelEnums.ImageFormat?
    override val subtitle: String
    fun isConcert(): Boolean
    fun getSummary(): String
    fun getKindString(): String
    fun getTimestamp(): Long
    override val rightsEnd: Long
    fun getProgress(): Int
    fun getDuration(): Long
    fun getDeeplink(): String?
    fun getUrl(): String?
    fun getLayoutType(): TeaserLayoutType?
    fun getIndex(): Int
    fun setRank(rank: Int)
    fun setPosition(position: Int)
    fun getTeaserText(): String?
    fun getViewCount(): Int
    fun getDurationLabel(): String
    fun getBadgeText(): String?
    fun getCallToAction(): String?
    fun isFavorite(): Boolean
    fun isSelected(): Boolean
    fun isSelectable(): Boolean
    fun setExpanded(boolean: Boolean)
    fun setSelectable(boolean: Boolean)
    override val programId: String
    fun isAvailable(): Boolean
    fun isExpired(): Boolean
    fun isHighlighted(): Boolean
    fun setHighlighted(highlighted: Boolean)
    fun isPinned(): Boolean
    fun getStateContainer(): EmacStateContainer?
    fun getTrailer(): String?
    fun getClipId(): String?
    val hasPlayableVideo: Boolean
    override val durationInSeconds: Int
    fun getTrackingMetadata(): TeaserTrackingMetadata
    /**
     * Accepts null while getTrackingMetadata declares a non-null result, so an implementation has
     * to return some value even after null is passed here.
     */
    fun setTrackingMetadata(trackingMetadata: TeaserTrackingMetadata?)
    fun getLanguage(): RequestParamValues.Lang
    /**
     * Takes the language as an argument instead of reading getLanguage(), so the caller picks the
     * label's language, which may differ from the teaser's own.
     */
    fun buildLabel(
        context: Context,
        lang: RequestParamValues.Lang,
        elementType: TeaserElementType,
        iconWithText: Boolean
    ): String

    fun getDetails(): BadgeInfo
    fun isNew(): Boolean
    fun getDownloadStatus(): ArteVideoDownloadStatus?
    fun isDownloadable(): Boolean
    val broadcastArteDate: ArteDate?

    /**
     * Localized text for the given language.
     */
    fun getLocalizedText(lang: RequestParamValues.Lang): String?

    override val displayTitle: String

    val isStickerFlagCurrentlyLive: Boolean

    val isStickerFlagCurrentlyLiveConcert: Boolean

    /** The sticker the teaser plays with, if any. */
    val extraCode: StickerType?

    fun isLiveStream(): Boolean

    /**
     * Declared separately from hasPlayableVideo and isLiveStream; nothing here ties their values
     * together, so each implementation defines how they relate.
     */
    fun isPlayable(): Boolean
}
