/*
 * Builds playback info for a stream at a position from the presenter's current playback, first
 * storing the position and recording the stream's language label in the saved preference list.
 */
package tv.arte.plus7.presentation.playback

import controller.PlaybackController
import tv.arte.plus7.playback.stream.Stream
import view.PlayerView

private fun PlayerContainerPresenter<PlayerView>.loadPlaybackInfo(
	stream: Stream,
	currentPosition: Int
): PlaybackController.PlaybackInfo? {
	val playback = currentPlayback ?: return null
	playback.updatePosition(currentPosition)

	val preferenceStore = playback.preferenceStore
	val shortLabel = stream.shortLabel
	// Example: a stored list of [de, fr, en] with label fr gives [fr, de, en], and a disabled
	// store leaves the list untouched.
	if (preferenceStore.isEnabled()) {
		// Most recently selected language first, without duplicates, at most five entries
		val languages = (listOf(shortLabel) + preferenceStore.preferences.getStringList("video.LANGUAGE_PREFERENCES"))
			.distinct()
			.take(5)
		preferenceStore.preferences.putStringList("video.LANGUAGE_PREFERENCES", languages)
	}

	return playback.createPlaybackInfo(
		stream,
		playback.mediaItemProvider.currentMediaItem(),
		currentPosition,
		true
	)
}
