package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.ui.AspectRatioFrameLayout
import tv.arte.plus7.R

/**
 * The player view the phone's player screens build on: the video surface in an aspect-ratio
 * frame, a shutter covering it until the first frame is drawn, an artwork image for media
 * without video, and the controller, which a tap shows or hides and which hides itself after
 * controllerShowTimeoutMs.
 */
open class BasePlayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val contentFrame: AspectRatioFrameLayout
    private val surfaceView: SurfaceView
    val shutterView: View?
    val artworkView: ImageView?
    val controller: BasePlayerControlView?
    private val componentListener = ComponentListener()

    /** 0 = no artwork, 1 = artwork fitted into the view. */
    var artworkDisplayMode = 1

    /** True while the controller is hidden and waits for showController(). */
    var controllerHidden = true

    var controllerShowTimeoutMs = 5000
        set(value) {
            field = value
            controller?.showTimeoutMs = value
        }

    var useController = true
        set(value) {
            field = value
            if (value) {
                controller?.player = player
            } else {
                controller?.hideController()
                controller?.player = null
            }
        }

    var player: Player? = null
        set(value) {
            if (field === value) return
            field?.let {
                it.removeListener(componentListener)
                it.clearVideoSurfaceView(surfaceView)
            }
            field = value
            if (useController) controller?.player = value
            shutterView?.visibility = View.VISIBLE
            value?.let {
                it.setVideoSurfaceView(surfaceView)
                it.addListener(componentListener)
            }
            updateArtworkVisibility(!hasVideo())
            updateControllerVisibility()
        }

    var resizeMode: Int
        get() = contentFrame.resizeMode
        set(value) {
            contentFrame.resizeMode = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_player_view, this, true)
        contentFrame = findViewById(R.id.content_frame)
        surfaceView = SurfaceView(context)
        contentFrame.addView(surfaceView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        shutterView = findViewById(R.id.player_shutter)
        artworkView = findViewById(R.id.player_artwork)
        controller = findViewById(R.id.player_controller)
        controller?.hideController()
    }

    fun showController() {
        if (!useController || controller == null) return
        // No controls over an ad.
        if (player?.isPlayingAd == true) return
        controllerHidden = false
        controller.showTimeoutMs = controllerShowTimeoutMs
        controller.show()
    }

    fun hideController() {
        controllerHidden = true
        controller?.hideController()
    }

    /** A tap toggles the controller. */
    override fun performClick(): Boolean {
        super.performClick()
        val controlView = controller ?: return false
        if (!useController) return false
        if (controlView.isControllerVisible) hideController() else showController()
        return true
    }

    /** Called when the first video frame is drawn: nothing may cover the video from then on. */
    open fun hideArtworkAndOverlay() {
        shutterView?.visibility = View.GONE
        artworkView?.visibility = View.GONE
    }

    /** Shows the controller for a player that has media unless it was hidden; hides it otherwise. */
    open fun updateControllerVisibility() {
        val currentPlayer = player
        if (useController && currentPlayer != null && !controllerHidden) {
            showController()
        } else if (currentPlayer == null) {
            controller?.hideController()
        }
    }

    /** The artwork stands in for the video while the media has none, if an image is set. */
    open fun updateArtworkVisibility(isPlayerShowingArtwork: Boolean) {
        val artwork = artworkView ?: return
        val show = isPlayerShowingArtwork && artworkDisplayMode != 0 && artwork.drawable != null
        artwork.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun hasVideo(): Boolean =
        player?.currentTracks?.isTypeSelected(C.TRACK_TYPE_VIDEO) == true

    private inner class ComponentListener : Player.Listener {
        override fun onRenderedFirstFrame() {
            hideArtworkAndOverlay()
        }

        override fun onTracksChanged(tracks: Tracks) {
            updateArtworkVisibility(!tracks.isTypeSelected(C.TRACK_TYPE_VIDEO))
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updateControllerVisibility()
        }

        override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
            if (videoSize.height > 0 && videoSize.width > 0) {
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            }
        }
    }
}
