/*
 * Follows the view model's playback mode from the player fragment. When the glue's mode differs
 * from the new one, it hides the controls, stores the mode, rebuilds the rows and refills the row
 * adapter when one is present. It then reapplies the current favourite status on every emission.
 */
package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.core.ui.playback.PlaybackMode

internal class PlaybackModeObserver(private val playerFragment: PlayerFragmentTv) {
    suspend fun observe() = with(playerFragment) {
        viewModel.playbackModeLiveData.observeAsStateFlow { mode ->
            playbackGlue?.also { playbackGlue ->
                if (playbackGlue.playbackMode != mode) {
                    // The controls are hidden before the rows are swapped, and the mini player is
                    // left alone.
                    setControlsVisible(visible = false, handleMiniPlayer = false)
                    if (playbackGlue.playbackMode != mode) {
                        playbackGlue.playbackMode = mode
                        playbackGlue.updateRows()

                        playbackGlue.rowAdapter?.c?.also { items ->
                            // Empty the adapter and notify the removed range before refilling it
                            val itemList = items.c
                            val size = itemList.size
                            if (size != 0) {
                                itemList.clear()
                                items.e(0, size)
                            }
                            playbackGlue.setRowAdapter(items)
                        }
                    }
                    // Only ILLICO turns seeking on; other modes leave hasSeek as it was.
                    if (mode == PlaybackMode.ILLICO) {
                        playbackGlue.presenter.hasSeek = true
                    }

                    objectAdapter?.c(0, 1)

                    postPendingRunnable()
                }
            }

            (viewModel.favouriteStatus.value as FavouriteStatus?)?.also {
                playbackGlue?.setFavouriteStatus(it)
            }
        }
    }
}
