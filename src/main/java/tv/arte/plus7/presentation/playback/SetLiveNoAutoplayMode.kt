/*
 * Switches the view model's playback mode to live without autoplay.
 */
package tv.arte.plus7.presentation.playback

internal fun setLiveNoAutoplayMode(model: PlayerViewModel) {
    model.playbackMode.value = PlaybackMode.LIVE_NO_AUTOPLAY
}
