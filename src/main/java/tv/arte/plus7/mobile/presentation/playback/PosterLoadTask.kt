/*
 * A Runnable that stores the poster URL on the PlayerFragment's player view and loads it into its
 * poster view, then updates the playback status and clears the loading flag, in that order.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.ui.image.ImageLoader
import tv.arte.plus7.core.ui.playback.PlaybackStatus

class PosterLoadTask(
    private val detailsFragment: PlayerFragment,
    private val posterUrl: String,
    private val playbackStatus: PlaybackStatus
) : Runnable {
    override fun run() {
        detailsFragment.playerViewMobile.let {
            it.apply {
                imageUrl = posterUrl
                ImageLoader.loadImage(
                    this.context.applicationContext,
                    posterView,
                    posterUrl,
                    false,
                    null
                )
            }
        }
        detailsFragment.playerViewMobile.updatePlaybackStatus(playbackStatus)
        detailsFragment.playerViewModel.setLoading(false)
    }
}
