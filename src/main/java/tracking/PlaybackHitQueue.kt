package tracking

/**
 * Paces the polling hits of a playing video by its playhead: a hit goes out each time the playhead
 * has moved [intervalSeconds] past the position of the last one.
 */
class PlaybackHitQueue(
    private val sendHit: () -> Any?,
    private val intervalSeconds: Long = 30L,
) {
    /** Playhead (seconds) of the last hit or starting point; -1 when the video is not in view. */
    var lastPlayhead: Long = -1L

    /**
     * Notes the playhead. The first position, and any position before the last one (a seek back),
     * only becomes the new starting point.
     */
    fun record(seconds: Long) {
        val last = lastPlayhead
        if (last < 0 || seconds < last) {
            lastPlayhead = seconds
        } else if (seconds - last >= intervalSeconds) {
            lastPlayhead = seconds
            sendHit()
        }
    }
}
