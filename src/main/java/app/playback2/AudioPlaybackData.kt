package app.playback2

import tv.arte.plus7.core.tracking.playback.model.AudioTrackType

/**
 * A tuple for audio playback relevant data.
 */
data class AudioPlaybackData(
    val audioLanguage: String?,
    val audioTrackType: AudioTrackType?
)
