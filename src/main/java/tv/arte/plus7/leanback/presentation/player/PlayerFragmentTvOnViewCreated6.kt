/*
 * Mirrors each favourite status from the view model onto the playback glue, if any.
 */
package tv.arte.plus7.leanback.presentation.player

internal suspend fun PlayerFragmentTv.onViewCreated6() = observeAsStateFlow(viewModel.favouriteStatus) { status ->
    playbackGlue?.updateFavouriteStatus(status)
}
