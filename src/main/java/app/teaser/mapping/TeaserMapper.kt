/*
 * Turns two kinds of source data into Teaser display objects: downloaded offline videos and teaser
 * models. fromOfflineVideo copies fields from the stored player config and fills the rest with
 * fixed defaults. buildTeaser does most of the work. It picks the image, derives the VOD rights
 * end and chooses one availability label, with stickers first and then the availability window
 * measured against the current clock. It also attaches tracking data for the teaser's position and
 * zone. createTeaser only forwards to buildTeaser, and the object keeps no state between calls.
 */
package app.teaser.mapping

import android.text.format.DateUtils
import app.emac2.EmacLabel
import app.program.Teaser
import app.tracking.TeaserInfo
import app.tracking.TrackingData
import tracking.ZoneTrackingData
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.common.OfflineVideo
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacAvailabilityType
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.presentation.TeaserModelInterface
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import util.date.DateUtils2
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Maps teaser models and offline videos to [Teaser] instances.
 */
internal object TeaserMapper {

    /**
     * Builds a teaser for a downloaded video. Its id is a fresh random UUID on every call, so two
     * mappings of the same download never share an id. url and watchDate are empty, and the
     * availability label is always NONE.
     */
    @JvmStatic
    fun fromOfflineVideo(offlineVideo: OfflineVideo, language: RequestParamValues.Lang, teaserType: TeaserLayoutType?): Teaser {

        val playerConfig = offlineVideo.playerConfig.attributes
        val imgUrl = playerConfig.playerImageUrl
        val durationSec = playerConfig.metadata.duration.seconds
        // Without a stored expiry, derive it from the availability minus the video duration
        val expirationDate = if (offlineVideo.availableUntilInMillis == 0L) {
            // With no stored expiry, the video's duration is subtracted from its availability
            // time. For example, availability 10,000,000 ms and duration 3600 s give 10,000,000 −
            // 3,600,000 = 6,400,000 ms. A null duration subtracts nothing.
            offlineVideo.videoAvailability - TimeUnit.SECONDS.toMillis(durationSec?.toLong() ?: 0)
        } else {
            offlineVideo.availableUntilInMillis
        }
        return Teaser(
                id = UUID.randomUUID().toString(),
                programId = playerConfig.metadata.providerId,
                kind = "SHOW",
                title = offlineVideo.playerConfig.attributes.metadata.title,
                url = "",
                imageUrl = imgUrl ?: "",
                watchDate = "",
                imageFormat = EmacModelEnums.ImageFormat.LANDSCAPE,
                durationSeconds = durationSec?.toInt() ?: 0,
                placeholderId = R.drawable.teaser_placeholder_shape,
                isAvailable = true,
                subtitle = offlineVideo.playerConfig.attributes.metadata.subtitle ?: "",
                availabilityLabel = EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null),
                language = language,
                nextBroadcastDate = "",
                hasNextBroadcast = "",
                fileSizeBytes = offlineVideo.dimensionBytes,
                offlineStatus = offlineVideo.downloadStatus,
                rightsUntil = offlineVideo.playerConfig.attributes.rights?.videoRightsEndLong ?: 0,
                downloadExpirationInMillis = expirationDate,
                teaserType = teaserType)
    }

    /**
     * Maps one teaser model to a Teaser. The layout, the flags and the template decide the image
     * variant, which optional fields are kept and how dates are read. position and zoneTracking go
     * only into the tracking data.
     */
    fun buildTeaser(
            teaserModelInterface: TeaserModelInterface,
            isHeader: Boolean,
            videoBlocker: VideoBlocker,
            language: RequestParamValues.Lang,
            headerType: Boolean,
            isEvent: Boolean,
            isMedia: Boolean,
            isConcert: Boolean,
            layoutRes: TeaserLayoutType?,
            position: Int,
            zoneTracking: ZoneTrackingData?,
            defaultImageResource: Int? = null,
            showHomeInfoOverImageForAvailability: Boolean = false,
            showGenre: Boolean = false,
            useUpcomingDate: Boolean = false,
            template: EmacDisplayOptionTemplate = EmacDisplayOptionTemplate.UNKNOWN,
            showDescription: Boolean = true
    ): Teaser {
        // getImage receives five flags in order: header, portrait layout, event (either isEvent or
        // the EVENT layout), shorts layout and media. It returns a pair whose first element is the
        // image format and whose second is the URL. Either may be null, and defaults are applied
        // at construction.
        val imageData = teaserModelInterface.getImage(headerType, layoutRes == TeaserLayoutType.PORTRAIT, isEvent || layoutRes == TeaserLayoutType.EVENT, layoutRes == TeaserLayoutType.SHORTS, isMedia)
        val imageUrl = imageData.second
        val imageFormat = imageData.first
        // Only VOD availability yields a rights end, taken from its parsed end date. A null
        // availability or any other type gives 0.
        val rightsUntilInMillis = teaserModelInterface.availability?.takeIf { it.type == EmacAvailabilityType.VOD }?.let { DateUtils2.parseIsoMillis(it.end) } ?: 0L
        // Sticker labels take precedence over availability labels
        val availabilityLabel = run {
            // The first sticker in list order that is LIVE, TV_LIVE or SOON wins, and other codes
            // are ignored. A LIVE sticker is skipped whenever a TV_LIVE sticker appears anywhere
            // in the list. For example, [LIVE, SOON, TV_LIVE] gives SOON, because LIVE is skipped
            // and SOON is found before TV_LIVE.
            val stickers = teaserModelInterface.stickers
            var stickerLabel: EmacLabel? = null
            if (stickers.isNullOrEmpty().not()) {
                for (sticker in stickers!!) {
                    when (sticker.code) {
                        StickerType.LIVE -> {
                            stickerLabel = if (stickers.any { it.code == StickerType.TV_LIVE }) { // skip LIVE when a TV_LIVE sticker is present
                                // continue leaves stickerLabel null, so the loop goes on to the
                                // next sticker instead of breaking.
                                continue
                            } else {
                                EmacLabel.StickerLabel(EmacLabelState.LIVE, sticker.label)
                            }
                        }
                        StickerType.TV_LIVE -> stickerLabel = EmacLabel.StickerLabel(EmacLabelState.TV_LIVE, sticker.label)
                        StickerType.SOON -> stickerLabel = EmacLabel.StickerLabel(EmacLabelState.SOON, sticker.label)
                        else -> {
                        }
                    }
                    if (stickerLabel != null) {
                        break
                    }
                }
            }
            if (stickerLabel != null) {
                stickerLabel
            } else {
                val availability = teaserModelInterface.availability
                // Returning null from this block, or having a null availability, falls through to
                // the elvis below. That fallback gives VOD for a VOD type and NONE otherwise, so
                // blank dates on a VOD teaser still show a VOD label.
                availability?.run {

                    // When upcoming dates are requested, a missing upcoming date is treated like
                    // missing start/end dates and goes to the fallback.
                    if (useUpcomingDate && availability.upcomingDate.isNullOrBlank()) {
                        return@run null
                    }
                    if (start.isNullOrBlank() || end.isNullOrBlank()) {
                        return@run null
                    }

                    // VOD last days label
                    if (remainingDays in 1..5 && availability.type == EmacAvailabilityType.VOD) {
                        return@run EmacLabel.AvailabilityLabel(EmacLabelState.LAST_DAYS, remainingDays)
                    }
                    val today = ArteDate.now().toMilliseconds()
                    // With useUpcomingDate, the window opens at the upcoming date instead of
                    // start, while end is always used to close it.
                    val startDateReference = if (useUpcomingDate) upcomingDate else start
                    val startMillis: Long
                    val endMillis: Long

                    try {
                        startMillis = ArteDateHelper.parseStringIntoMilliseconds(startDateReference, ArteDateHelper.ARTE_API_EMAC_FORMAT)
                        endMillis = ArteDateHelper.parseStringIntoMilliseconds(end, ArteDateHelper.ARTE_API_EMAC_FORMAT)
                    } catch (exception: IllegalArgumentException) {
                        // A parse failure returns NONE directly and does not use the VOD fallback.
                        return@run EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null)
                    }

                    when {
                        // Both ends of the window are inclusive. A teaser inside its window is
                        // labelled LIVE for either livestream type and VOD for VOD. A teaser past
                        // its end, or of any other type, reaches the else branch and gets NONE.
                        startMillis <= today && today <= endMillis && (availability.type == EmacAvailabilityType.LIVESTREAM_TV || availability.type == EmacAvailabilityType.LIVESTREAM_WEB) -> EmacLabel.AvailabilityLabel(EmacLabelState.LIVE, null)

                        startMillis <= today && today <= endMillis && availability.type == EmacAvailabilityType.VOD -> EmacLabel.AvailabilityLabel(EmacLabelState.VOD, null)

                        // For a future start, the AT variants are used when the start falls on the
                        // device's current local day and the ON variants otherwise. For example, a
                        // web livestream starting this evening gets LIVE_STREAM_AT, and one
                        // starting tomorrow gets LIVE_STREAM_ON.
                        startMillis > today && availability.type == EmacAvailabilityType.LIVESTREAM_WEB -> {
                            if (DateUtils.isToday(startMillis)) {
                                EmacLabel.AvailabilityLabel(EmacLabelState.LIVE_STREAM_AT, null)
                            } else {
                                EmacLabel.AvailabilityLabel(EmacLabelState.LIVE_STREAM_ON, null)
                            }
                        }
                        startMillis > today && availability.type == EmacAvailabilityType.LIVESTREAM_TV -> {
                            if (DateUtils.isToday(startMillis)) {
                                EmacLabel.AvailabilityLabel(EmacLabelState.IM_TV_AT, null)
                            } else {
                                EmacLabel.AvailabilityLabel(EmacLabelState.IM_TV_ON, null)
                            }
                        }
                        startMillis > today && availability.type == EmacAvailabilityType.VOD -> {
                            if (DateUtils.isToday(startMillis)) {
                                EmacLabel.AvailabilityLabel(EmacLabelState.VOD_AVAILABLE_AT, null)
                            } else {
                                EmacLabel.AvailabilityLabel(EmacLabelState.VOD_AVAILABLE_ON, null)
                            }
                        }
                        else -> EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null)
                    }
                }
                        ?: if (availability?.type == EmacAvailabilityType.VOD) {
                            EmacLabel.AvailabilityLabel(EmacLabelState.VOD, null)
                        } else {
                            EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null)
                        }
            }
        }

        // Missing text fields become empty strings. A missing id becomes a random UUID, so such
        // teasers get a new id on every mapping.
        return Teaser(
                id = teaserModelInterface.id ?: UUID.randomUUID().toString(),
                programId = teaserModelInterface.programId ?: "",
                title = teaserModelInterface.title ?: "",
                kind = teaserModelInterface.emacKindString,
                deeplink = teaserModelInterface.deeplink,
                url = teaserModelInterface.url ?: "",
                imageUrl = imageUrl ?: "",
                imageFormat = imageFormat ?: EmacModelEnums.ImageFormat.LANDSCAPE,
                durationSeconds = teaserModelInterface.durationInSeconds ?: 0,
                durationLabel = teaserModelInterface.durationLabel,
                isAvailable = true,
                isConcert = isConcert || teaserModelInterface.isConcert,
                canBePromotion = isHeader,
                geoblockingCode = teaserModelInterface.geoblockingCode,
                rightsUntil = rightsUntilInMillis,
                placeholderId = defaultImageResource ?: R.drawable.teaser_placeholder_shape,
                subtitle = teaserModelInterface.subtitle ?: "",
                availabilityLabel = availabilityLabel,
                watchDate = teaserModelInterface.getStartDate(useUpcomingDate),
                language = language,
                nextBroadcastDate = if (teaserModelInterface.beginsAt.isNullOrEmpty() || layoutRes == TeaserLayoutType.LISTING) {
                    teaserModelInterface.getNextBroadcastDate(isTvGuide = layoutRes == TeaserLayoutType.LISTING)
                } else {
                    teaserModelInterface.beginsAt!!
                },
                availabilityEndDate = teaserModelInterface.availability?.end ?: "",
                availabilityStartDate = teaserModelInterface.availability?.start,
                isStickerFlagCurrentlyLive = teaserModelInterface.isStickerFlagCurrentlyLive,
                isStickerFlagCurrentlyTvLive = teaserModelInterface.isStickerFlagCurrentlyTvLive,
                isStickerFlagCurrentlyLiveConcert = teaserModelInterface.isStickerFlagCurrentlyLiveConcert,
                isStickerFlagHighlight = teaserModelInterface.isStickerFlagHighlight,
                isHasPlayableVideo = teaserModelInterface.hasPlayableVideo,
                hasNextBroadcast = teaserModelInterface.getNextBroadcastDate(isTvGuide = layoutRes == TeaserLayoutType.LISTING),
                teaserType = layoutRes,
                fileSizeBytes = 0L,
                offlineStatus = ArteVideoDownloadStatus.DOWNLOAD_UNKNOWN,
                downloadExpirationInMillis = 0L,
                kindIsCollection = teaserModelInterface.kindIsCollection,
                callToAction = teaserModelInterface.callToAction,
                teaserText = teaserModelInterface.teaserText,
                shouldDisplayOverImage = showHomeInfoOverImageForAvailability,
                clipId = teaserModelInterface.clipId,
                clipConfigUrl = if (template == EmacDisplayOptionTemplate.SINGLE_PAGE_HEADER) teaserModelInterface.clipConfigUrl else null,
                trailerProgramId = teaserModelInterface.trailer?.trailerId,
                genre = teaserModelInterface.genre?.label,
                imgMediaType = teaserModelInterface.genre?.takeIf { showGenre }?.itemLabel,
                shortDescription = teaserModelInterface.shortDescription?.takeIf { showDescription },
                editorialStickerLabel = teaserModelInterface.editorialStickerLabel,
                trackingData = TrackingData(
                    teaserInfo = TeaserInfo(
                        id = teaserModelInterface.id ?: teaserModelInterface.programId ?: "",
                        programId = teaserModelInterface.programId,
                        teaserTitle = teaserModelInterface.title ?: "",
                        teaserPosition = position
                    ),
                    zoneInfo = zoneTracking
                )
        )
    }

    /**
     * Forwards its arguments by position to buildTeaser, with isHeader, headerType, isMedia and
     * isConcert all false. Its own headerType argument goes into buildTeaser's isEvent slot. Every
     * optional parameter keeps its default, so the description is shown and the genre item label
     * and clip config URL are dropped.
     */
    fun createTeaser(
            teaserModel: TeaserModelInterface,
            videoBlocker: VideoBlocker,
            language: RequestParamValues.Lang,
            headerType: Boolean,
            teaserType: TeaserLayoutType,
            position: Int,
            zoneTracking: ZoneTrackingData?
    ): Teaser {
        return buildTeaser(
            teaserModel, false, videoBlocker, language, false,
            headerType, false, false, teaserType, position, zoneTracking
        )
    }
}
