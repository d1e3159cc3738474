package app.playback2

import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType

/**
 * A tuple for subtitle playback relevant data.
 */
data class SubtitlePlaybackData(
    val subtitleLanguage: String?,
    val subtitleTrackType: SubtitleTrackType?
)
