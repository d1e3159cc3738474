/*
 * Reveals the guidance video once it is prepared. It makes the video fully opaque, shows its card,
 * and starts playback on a loop.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

internal class VideoPreparedListener(
    private val videoView: VideoView,
    private val fragment: IdDocumentScanGuidelinesFragment
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer): Unit = with(fragment) {
        videoView.alpha = 1F
        binding.guidanceVideoCardView.visibility = View.VISIBLE
        player.apply {
            isLooping = true
            start()
        }
    }
}
