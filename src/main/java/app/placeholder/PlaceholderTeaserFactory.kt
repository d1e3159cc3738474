/*
 * Builds dummy teaser models with fixed German text, fixed duration and progress, and a random
 * three-digit id. A list of variants built from them covers the empty-availability, live-sticker,
 * live-event and editorial-title display cases. Each variant copies a freshly built teaser, so
 * their ids are drawn separately and may differ.
 */
package app.placeholder

import app.emac2.EmacLabel
import app.teaser.TeaserUiModel
import app.tracking.TrackingData
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags

object PlaceholderTeaserFactory {
    /**
     * Last-days availability label with a count of 1. It is the default label on each placeholder
     * teaser.
     */
    val lastDaysLabel: EmacLabel.Availability = EmacLabel.Availability(EmacLabelState.LAST_DAYS, 1)
    private val EmptyState: EmacLabel = EmacLabel.Availability(EmacLabelState.NONE, null)

    fun createPlaceholderTeaser(): TeaserUiModel {
        return TeaserUiModel(
            id = (111..999).random().toString(),
            title = "Generischer Filmtitel",
            subtitle = "Ein Film von Arte",
            rubric = null,
            imageUrl = null,
            layoutType = TeaserLayoutType.LANDSCAPE,
            imageFormat = EmacModelEnums.ImageFormat.LANDSCAPE,
            availabilityLabel = lastDaysLabel,
            ctaText = "",
            duration = "53 min.",
            showDuration = false,
            durationMinutes = 53,
            airDate = "",
            countryOfProduction = "",
            productionYear = "",
            lang = RequestParamValues.Lang.GERMAN,
            progress = 40,
            blueLabel = false,
            blackLabel = false,
            customWatchLabel = false,
            deepLinkWeb = "",
            deepLinkApp = "",
            isLiveEvent = false,
            isPaywallStarsContent = false,
            durationText = "",
            paywallText = "",
            dartsPaywallMediaSlotId = "",
            dartsPaywallLegacyZoneName = "",
            downloadPlayTimerMs = 0L,
            trackingData = TrackingData(seasonId = null, seasonTitle = null),
            anyAdmonitionText = "Doku",
            liveStickerFlag = LiveStickerFlags.NONE,
            downloadStatus = ArteVideoDownloadStatus.DOWNLOAD_UNKNOWN,
            editorialTitle = null,
            )
    }

    /**
     * Admonition that the live-event variant shows instead of the default text.
     */
    private val admonitionText: String = "Konzert"

    // Every access creates a new placeholder teaser with a new random id
    private val placeholderTeaser: TeaserUiModel
        get() = createPlaceholderTeaser()

    /**
     * Built once when the object initializes. The first entry clears the label, duration, progress
     * and admonition to show an empty state, and each later entry changes one display detail from
     * the defaults.
     */
    private val placeholdersState = listOf(
        placeholderTeaser.copy(
            availabilityLabel = EmptyState,
            duration = null,
            progress = 0,
            anyAdmonitionText = null
        ),
        placeholderTeaser.copy(
            liveStickerFlag = LiveStickerFlags.BROADCAST_TV
        ),
        placeholderTeaser.copy(
            liveStickerFlag = LiveStickerFlags.LIVE_CONCERT
        ),
        placeholderTeaser.copy(
            isLiveEvent = true,
            anyAdmonitionText = admonitionText
        ),
        placeholderTeaser.copy(
            editorialTitle = "Movie of the Week"
        ),
    )
}
