/*
 * Forwards each playback command from the view model's callback status to the playback glue;
 * nothing happens while the glue is null.
 */
package tv.arte.plus7.leanback.presentation.player

internal suspend fun PlayerFragmentTv.onViewCreated5() = observeAsStateFlow(viewModel.playerCallbackStatus) { status ->
    when (status) {
        PlayerCallbackStatus.PLAY -> playbackGlue?.play()
        PlayerCallbackStatus.PAUSE -> playbackGlue?.pause()
        PlayerCallbackStatus.NEXT -> playbackGlue?.next()
        PlayerCallbackStatus.PREVIOUS -> playbackGlue?.previous()
        PlayerCallbackStatus.FAST_FORWARD -> playbackGlue?.fastForward()
        PlayerCallbackStatus.REWIND -> playbackGlue?.rewind()
    }
}
