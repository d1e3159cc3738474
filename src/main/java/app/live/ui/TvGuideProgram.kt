/*
 * Immutable value for one TV guide program entry: its display text and optional labels, image URL
 * and format, start time and broadcast date, and progress and duration in seconds. It also holds
 * live and highlight flags and tracking data. As a data class, its equality and copy cover every
 * field, uniqueId included.
 */
package app.live.ui

import app.tracking.TrackingData
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags

data class TvGuideProgram(
    val uniqueId: String,
    val title: String,
    val subtitle: String?,
    val genreLabel: String?,
    val genreStickerLabel: String?,
    val programId: String?,
    val imageUrl: String,
    val imageFormat: EmacModelEnums.ImageFormat,
    val durationLabel: String?,
    val startTime: String,
    val isStickerFlagCurrentlyLive: Boolean,
    val hasPlayableVideo: Boolean,
    val broadCastArteDate: ArteDate,
    val progress: Int,
    val durationInSeconds: Int,
    val isHighlight: Boolean,
    val trackingData: TrackingData,
    val liveStickerFlags: LiveStickerFlags
)
