package app.tracking

/**
 * The playback controls the player controller reports to: buffering, activity, errors and the
 * progress of the media.
 */
interface PositionTracker {

    fun setBuffering(buffering: Boolean)

    fun setPlaybackActive(active: Boolean)

    fun onPlaybackError(showError: Boolean, showRetry: Boolean)

    fun updateProgress(progress: Int)

    fun trackPosition(positionSeconds: Int)
}
