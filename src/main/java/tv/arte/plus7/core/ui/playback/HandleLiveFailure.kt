package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.result.Failure

/**
 * Handles a failure while loading the live data.
 *
 * @param failure The failure that has occurred.
 */
private suspend fun PlayerViewModel.handleLiveFailure(failure: Failure) {
    // IGNORED
}
