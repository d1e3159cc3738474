/*
 * Holds what a teaser card shows or acts on: texts, image, layout, timing, language, flags, links,
 * tracking, stickers and download status. ProgramTeaser.toTeaserUiModel builds it, and
 * withProgress derives its progress from a last-view record.
 */
package app.teaser

import app.emac2.EmacLabel
import app.tracking.TrackingData
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags

/**
 * Being a data class gives value equality and the copy that withProgress uses to replace only
 * progress; progress is a percentage of durationInSeconds, and several fields are filled from
 * differently named ProgramTeaser properties.
 */
data class TeaserUiModel(
    val uniqueId: String,
    val title: String,
    val subtitle: String?,
    val shortDescription: String?,
    val programId: String?,
    val teaserLayoutType: TeaserLayoutType,
    val imageFormat: EmacModelEnums.ImageFormat,
    val stateContainer: EmacLabel,
    val imageUrl: String,
    val durationLabel: String?,
    val hideTitle: Boolean,
    val durationInSeconds: Int,
    val startDate: String?,
    val availabilityStartsAt: String?,
    val beginsAt: String?,
    val language: RequestParamValues.Lang,
    val progress: Int,
    val isLive: Boolean,
    val isGeoblocking: Boolean,
    val isIllico: Boolean,
    val clipId: String?,
    val kindString: String?,
    val isConcert: Boolean,
    val isCollection: Boolean,
    val deeplink: String?,
    val url: String?,
    val trailer: String?,
    val endsAt: String?,
    val rightsEnd: Long,
    val trackingData: TrackingData,
    val genreStickerLabel: String?,
    val liveStickerFlags: LiveStickerFlags,
    val arteVideoDownloadStatus: ArteVideoDownloadStatus,
    val editorialStickerLabel: String?,
)
