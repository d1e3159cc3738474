/*
 * Fetches a video and its playlist in the requested language, repeating the video ID only when
 * isIllicoPlayback holds.
 */
package tv.arte.plus7.presentation.playback

private suspend fun PlayerContainerPresenter<*>.loadVideoAndPlaylist(videoId: String, playlistId: String) =
	playerRepository.fetchVideoAndPlaylist(
		requestedLanguage.value,
		videoId,
		playlistId,
		if (isIllicoPlayback()) videoId else null,
		true
	)
