/*
 * Handles a failed stream switch by clearing playbackStarted and reporting a generic unexpected
 * API error.
 */
package tv.arte.plus7.presentation.playback

import view.PlayerView
import failure.ApiError

@Suppress("UnusedPrivateMember")
internal fun PlayerContainerPresenter<PlayerView>.handleNewStreamSelectedError(e: Throwable) {
    playbackStarted = false
    handleFailure(ApiError.Unexpected(Exception("Error while selecting a new stream")))
}
