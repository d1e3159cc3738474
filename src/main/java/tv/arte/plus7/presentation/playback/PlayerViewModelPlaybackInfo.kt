package tv.arte.plus7.presentation.playback

import bk.SelectedStream
import jk.PlaybackController.PlaybackInfo
import jk.StreamQueue
import tv.arte.plus7.playback.stream.StreamType

/**
 * Builds the [PlaybackInfo] for the selected stream at the given position from the active
 * playback session. Returns null if there is no active session.
 *
 * Side effect: reports the position and records the selected stream with the session.
 */
internal fun PlayerViewModel.buildPlaybackInfo(selectedStream: SelectedStream, currentPosition: Int): PlaybackInfo? {
    // With no session, nothing is reported or recorded.
    val session = playbackSession ?: return null
    session.reporter.sendStats(currentPosition, session.countTotalTimeSpent)
    session.selectionTracker.noteSelection(selectedStream.selection)
    val queue: StreamQueue = session.streamQueue
    // The stream type comes from the queue entry at its current index, not from selectedStream.
    return session.buildPlaybackInfo(
        selectedStream,
        queue.streams[queue.index] as StreamType,
        currentPosition,
        true
    )
}
