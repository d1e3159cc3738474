package tv.arte.plus7.viewmodel

import android.content.Context
import app.program.ProgramTeaser
import thumbnail.ThumbnailSource
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

/**
 * The teaser the TV rows, the reminders and the guide show: a program (or a row placeholder such
 * as the loading teaser) with what its card and its detail need. [from] builds one from the
 * program teaser the content mappers make.
 */
data class Teaser(
    val teaserID: String = "",
    val teaserTitle: String = "",
    @get:JvmName("layoutTypeValue") val layoutType: TeaserLayoutType? = null,
    override val programId: String = "",
    override val subtitle: String = "",
    override val imageUrl: String = "",
    @get:JvmName("imageFormatValue") val imageFormat: EmacModelEnums.ImageFormat? = null,
    val kind: String = "",
    @get:JvmName("summaryValue") val summary: String = "",
    @get:JvmName("deeplinkValue") val deeplink: String? = null,
    @get:JvmName("urlValue") val url: String? = null,
    val durationSeconds: Int = 0,
    val durationText: String = "",
    val rightsEndMillis: Long = 0L,
    val broadcastMillis: Long = 0L,
    @get:JvmName("teaserTextValue") val teaserText: String? = null,
    @get:JvmName("callToActionValue") val callToAction: String? = null,
    @get:JvmName("badgeTextValue") val badgeText: String? = null,
    val available: Boolean = true,
    val concert: Boolean = false,
    val playableVideo: Boolean = false,
    @get:JvmName("clipIdValue") val clipId: String? = null,
    @get:JvmName("trailerValue") val trailer: String? = null,
    val isNewTeaser: Boolean = false,
    val liveStream: Boolean = false,
    @get:JvmName("languageValue") val language: RequestParamValues.Lang = RequestParamValues.Lang.GERMAN,
    @get:JvmName("indexValue") val index: Int = 0,
    override val isStickerFlagCurrentlyLive: Boolean = false,
    override val isStickerFlagCurrentlyLiveConcert: Boolean = false,
    override val extraCode: StickerType? = null,
) : TeaserInterface {

    /** The teaser's id (as the rows' diff compares teasers). */
    val id: String
        @JvmName("id") get() = teaserID

    private var rank = 0
    private var position = 0
    private var progress = 0
    private var expanded = false
    private var selectable = false
    private var highlighted = false
    private var trackingMetadata: TeaserTrackingMetadata? = null

    override val title: String get() = teaserTitle
    override val displayTitle: String get() = teaserTitle
    override val programUrl: String get() = url ?: ""
    override val rightsEnd: Long get() = rightsEndMillis
    override val durationInSeconds: Int get() = durationSeconds
    override val nextAiringStart: Long get() = broadcastMillis
    override val nextAiringEnd: Long get() = if (broadcastMillis > 0) broadcastMillis + durationSeconds * 1000L else 0L
    override val hasPlayableVideo: Boolean get() = playableVideo
    override val broadcastArteDate: ArteDate? get() = if (broadcastMillis > 0) ArteDate.from(broadcastMillis) else null

    override fun hasAiringInTheFuture(): Boolean = nextAiringStart > System.currentTimeMillis()
    override fun getId(): String = teaserID
    override fun getImage(): ThumbnailSource = object : ThumbnailSource {}
    override fun getImageFormat(): EmacModelEnums.ImageFormat? = imageFormat
    override fun isConcert(): Boolean = concert
    override fun getSummary(): String = summary
    override fun getKindString(): String = kind
    override fun getTimestamp(): Long = broadcastMillis
    override fun getProgress(): Int = progress
    override fun getDuration(): Long = durationSeconds.toLong()
    override fun getDeeplink(): String? = deeplink
    override fun getUrl(): String? = url
    override fun getLayoutType(): TeaserLayoutType? = layoutType
    override fun getIndex(): Int = index
    override fun setRank(rank: Int) {
        this.rank = rank
    }

    override fun setPosition(position: Int) {
        this.position = position
    }

    override fun getTeaserText(): String? = teaserText
    override fun getViewCount(): Int = 0
    override fun getDurationLabel(): String = durationText
    override fun getBadgeText(): String? = badgeText
    override fun getCallToAction(): String? = callToAction
    override fun isFavorite(): Boolean = false
    override fun isSelected(): Boolean = expanded
    override fun isSelectable(): Boolean = selectable
    override fun setExpanded(boolean: Boolean) {
        expanded = boolean
    }

    override fun setSelectable(boolean: Boolean) {
        selectable = boolean
    }

    override fun isAvailable(): Boolean = available
    override fun isExpired(): Boolean = rightsEndMillis in 1 until System.currentTimeMillis()
    override fun isHighlighted(): Boolean = highlighted
    override fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    override fun isPinned(): Boolean = false
    override fun getStateContainer(): EmacStateContainer? = null
    override fun getTrailer(): String? = trailer
    override fun getClipId(): String? = clipId
    override fun getTrackingMetadata(): TeaserTrackingMetadata =
        trackingMetadata ?: TeaserTrackingMetadata(TeaserTrackingMetadata.TeaserType.OTHER, position, 0)

    override fun setTrackingMetadata(trackingMetadata: TeaserTrackingMetadata?) {
        this.trackingMetadata = trackingMetadata
    }

    override fun getLanguage(): RequestParamValues.Lang = language
    override fun buildLabel(
        context: Context,
        lang: RequestParamValues.Lang,
        elementType: TeaserElementType,
        iconWithText: Boolean
    ): String = listOf(durationText, subtitle).filter { it.isNotEmpty() }.joinToString(" | ")

    override fun getDetails(): BadgeInfo = object : BadgeInfo {}
    override fun isNew(): Boolean = isNewTeaser
    override fun getDownloadStatus(): ArteVideoDownloadStatus? = null
    override fun isDownloadable(): Boolean = false
    override fun getLocalizedText(lang: RequestParamValues.Lang): String? = teaserText
    override fun isLiveStream(): Boolean = liveStream
    override fun isPlayable(): Boolean = available && (playableVideo || liveStream)

    /** Sets the watch progress (percent) the card shows. */
    fun setProgress(progress: Int) {
        this.progress = progress
    }

    companion object {
        /** The teaser of the rows for a program teaser of the content mappers. */
        @JvmStatic
        fun from(teaser: ProgramTeaser, index: Int = 0): Teaser = Teaser(
            teaserID = teaser.id ?: "",
            teaserTitle = teaser.title ?: "",
            programId = teaser.programId ?: "",
            subtitle = teaser.subtitle ?: "",
            imageUrl = teaser.imageUrl ?: "",
            imageFormat = teaser.imageFormat,
            kind = teaser.kindString ?: "",
            summary = teaser.summary ?: "",
            deeplink = teaser.deeplink,
            url = teaser.url,
            durationSeconds = teaser.durationInSeconds,
            durationText = teaser.durationLabel ?: "",
            rightsEndMillis = teaser.endTime,
            teaserText = teaser.teaserText,
            callToAction = teaser.callToAction,
            available = teaser.isAvailable,
            concert = teaser.isConcert,
            playableVideo = teaser.hasPlayableVideo,
            clipId = teaser.clipId,
            trailer = teaser.trailer,
            isNewTeaser = teaser.isNew,
            language = teaser.language ?: RequestParamValues.Lang.GERMAN,
            index = index,
            isStickerFlagCurrentlyLive = teaser.isStickerFlagCurrentlyLive,
            isStickerFlagCurrentlyLiveConcert = teaser.isStickerFlagCurrentlyLiveConcert,
        ).also { it.setProgress(teaser.progress) }
    }
}
