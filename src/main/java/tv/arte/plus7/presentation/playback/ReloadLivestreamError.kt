/*
 * Error path of a livestream reload: falls back to re-checking live status.
 */
package tv.arte.plus7.presentation.playback

internal suspend fun PlayerViewModel.reloadLivestreamError() {
    runLiveStatusCheck()
}
