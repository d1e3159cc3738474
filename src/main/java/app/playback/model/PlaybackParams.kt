package app.playback.model

import app.tracking.PlaybackTracker

/**
 * Parameters for starting playback, together with the [PlaybackTracker] used for it.
 *
 * @param programId required but not kept as a property
 */
class PlaybackParams(
    val videoUrl: String,
    programId: String,
    val programTitle: String?,
    val channelName: String?,
    val genre: String?,
    val summary: String?,
    val tracker: PlaybackTracker
)
