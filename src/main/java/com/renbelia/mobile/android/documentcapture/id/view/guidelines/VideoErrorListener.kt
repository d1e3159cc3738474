package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import android.media.MediaPlayer
import android.view.View

import com.renbelia.mobile.android.commons.util.Logger

internal class VideoErrorListener(
    private val fragment: IdDocumentScanGuidelinesFragment
) : MediaPlayer.OnErrorListener {

    /**
     * VideoView calls this on playback failure; what and extra are MediaPlayer's error codes.
     * Handling it here keeps VideoView's own error dialog from appearing.
     */
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean = with(fragment) {
        Logger.log("IdDocumentScanGuidelinesFragment", "Failed to load educational video, cause: $what, error: $extra", null)
        // Do not show the video if there's any error with it
        binding.guidanceVideoCardView.visibility = View.GONE
        // Returning true marks the error as handled.
        true
    }
}
