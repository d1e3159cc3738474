/*
 * Switches the playback mode to live without autoplay.
 */
package tv.arte.plus7.core.ui.playback

private suspend fun PlayerViewModel.setLiveNoAutoPlayMode() {
    playbackModeUpdates.value = PlaybackMode.LIVE_NO_AUTOPLAY
}
