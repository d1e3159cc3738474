package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.util.concurrent.TimeUnit
import app.cast.CastPlaybackController
import com.google.android.gms.cast.MediaSeekOptions
import androidx.media3.common.Player
import app.tracking.PlaybackTracker
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.playback.overlay.PlayerGestureOverlay
import tv.arte.plus7.mobile.presentation.playback.overlay.SecondsViewOverlay

/**
 * Turns side taps into seeks: on the cast session when castingManager is set, otherwise on the
 * local player. secondsView shows the seconds added up over a series of taps.
 */
class FastForwardOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayerGestureOverlay {
    private val secondsView: SecondsViewOverlay

    private var playerView: CustomPlayerView? = null

    var castingManager: CastPlaybackController? = null

    var player: Player? = null

    var tracker: PlaybackTracker? = null

    private var animationListener: FastForwardOverlay.AnimationListener? = null

    /**
     * Seconds skipped by the latest tap, always whole seconds for both cast and local player.
     */
    private var seekSeconds: Int = 0

    private fun setTextAppearance(resId: Int) {
        secondsView.setTextAppearance(resId)
    }

    fun setPortionTapListener(listener: FastForwardOverlay.AnimationListener) {
        animationListener = listener
    }

    fun setSeekListener(listener: FastForwardOverlay.SeekListener) {
    }

    override fun onSeekFinished() {
        if (player?.isPlaying == true) {
            tracker?.trackResume(false)
        }
    }

    override fun onGestureCancelled() {
    }

    override fun onPortionTap(x: Float) {
        // A tap needs something to seek and the player view for its width; otherwise it is
        // ignored.
        if ((castingManager == null && player == null) || playerView == null) return

        val action = actionForTap(playerView!!, x)

        // Seek start is tracked only on the first tap of a series, while this overlay is not yet
        // visible.
        if (visibility != View.VISIBLE) {
            if (player?.isPlaying == true) {
                tracker?.trackPause(true)
            }
        }

        val isForward = secondsView.forward
        when (action) {
            Action.FORWARD -> {
                // Switching direction resets the counter and moves the label to the end edge
                // before this tap's seconds are added.
                if (!isForward) {
                    secondsView.firstAnimatorDone = false
                    secondsView.forward = true
                    secondsView.seconds = 0
                    layoutSecondsView(true)
                }
                when {
                    castingManager != null -> {
                        val defaultSkip = 10
                        val remainingTime = castingManager!!.getDurationSeconds() - castingManager!!.getPositionSeconds()

                        // Skip is limited to the time left, e.g. duration 600 s at position 595 s
                        // skips 5.
                        seekSeconds = if (remainingTime < defaultSkip) {
                            castingManager!!.getDurationSeconds() - castingManager!!.getPositionSeconds()
                        } else {
                            defaultSkip
                        }
                    }
                    player != null -> {
                        // Player times are milliseconds, e.g. 4,500 ms left gives toSeconds 4, so
                        // 4 s is shown and skipped.
                        val defaultSkip = 10 * 1000
                        val remainingTime = player!!.duration - player!!.currentPosition

                        seekSeconds = if (remainingTime < defaultSkip) {
                            TimeUnit.MILLISECONDS.toSeconds(player!!.duration - player!!.currentPosition).toInt()
                        } else {
                            defaultSkip / 1000
                        }
                    }
                }

                // The counter adds up over taps in the same direction: three forward taps show 30.
                secondsView.seconds += seekSeconds

                when {
                    castingManager != null -> {
                        // Cast positions are seconds, converted to ms for the remote seek, which
                        // happens only with a cast session.
                        val positionInMillis =
                            TimeUnit.SECONDS.toMillis((castingManager!!.getPositionSeconds() + seekSeconds).toLong())
                        if (castingManager!!.remoteClient != null) {
                            castingManager!!.remoteClient?.seek(MediaSeekOptions.Builder().setPosition(positionInMillis).build())
                        }
                    }
                    player != null -> {
                        val position = player!!.currentPosition
                        val timeToSkip = TimeUnit.SECONDS.toMillis(seekSeconds.toLong())

                        seekTo(position + timeToSkip)
                    }
                }
            }
            Action.REWIND -> {
                if (isForward) {
                    secondsView.firstAnimatorDone = false
                    secondsView.forward = false
                    secondsView.seconds = 0
                    layoutSecondsView(false)
                }

                val defaultSkip = 10

                // Rewind is limited to the time played: 7 s in skips 7; a player at 7,800 ms skips
                // 7 s and lands at 800 ms.
                when {
                    castingManager != null -> seekSeconds =
                        if (castingManager!!.getPositionSeconds() < defaultSkip) {
                            castingManager!!.getPositionSeconds()
                        } else {
                            defaultSkip
                        }
                    player != null -> seekSeconds = if (player!!.currentPosition < defaultSkip * 1000) {
                        TimeUnit.MILLISECONDS.toSeconds(player!!.currentPosition).toInt()
                    } else {
                        defaultSkip
                    }
                }

                secondsView.seconds += seekSeconds

                when {
                    castingManager != null -> {
                        val positionInMillis =
                            TimeUnit.SECONDS.toMillis((castingManager!!.getPositionSeconds() - seekSeconds).toLong())
                        if (castingManager!!.remoteClient != null) {
                            castingManager!!.remoteClient?.seek(MediaSeekOptions.Builder().setPosition(positionInMillis).build())
                        }
                    }
                    player != null -> {
                        val position = player!!.currentPosition
                        val timeToSkip = TimeUnit.SECONDS.toMillis(seekSeconds.toLong())

                        seekTo(position - timeToSkip)
                    }
                }
            }
            // A dead tap clears the pending double tap, ends the seek and returns before the label
            // is shown.
            Action.NONE -> {
                val handler = playerView?.gestureListener
                if (handler != null) {
                    handler.mainHandler.removeCallbacks(handler.resetDoubleTapRunnable)
                    handler.doubleTapPending = false
                    handler.fastForwardOverlay?.onSeekFinished()
                }
                return
            }
        }

        // Only the first tap of a series starts the label animation; later taps just raise the
        // count.
        if (visibility != View.VISIBLE) {
            animationListener?.onAnimationStart()

            secondsView.visibility = View.VISIBLE
            secondsView.show()
            secondsView.reClicked = true
        }
    }

    override fun previewPortion(x: Float) {
        playerView?.let { actionForTap(it, x) }
    }

    /**
     * Forward anchors the label to the end edge, rewind to the start edge; the opposite constraint
     * is cleared so both are never set.
     */
    fun layoutSecondsView(forward: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        if (forward) {
            constraintSet.clear(secondsView.id, ConstraintSet.START)
            constraintSet.connect(secondsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            constraintSet.clear(secondsView.id, ConstraintSet.END)
            constraintSet.connect(secondsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        constraintSet.applyTo(this)
    }

    /**
     * Left 35% of the width rewinds, right 35% forwards, the middle does nothing. Rewind needs
     * over 5 s (cast) or 500 ms (player) played; forward needs over 3 s (3000 ms) left.
     */
    fun actionForTap(view: CustomPlayerView, x: Float): Action {
        return when {
            castingManager != null -> {
                when {
                    castingManager!!.getPositionSeconds() > 5 && x < view.width * 0.35 -> Action.REWIND
                    castingManager!!.getPositionSeconds() < castingManager!!.getDurationSeconds() - 3 && x > view.width * 0.65 -> Action.FORWARD
                    else -> Action.NONE
                }
            }
            player != null -> {
                // Playback states in which a tap does not seek
                when (player!!.playbackState) {
                    7,
                    0,
                    1 -> {
                        // These side effects also run from previewPortion, which calls this
                        // method.
                        val handler = view.gestureListener
                        handler.mainHandler.removeCallbacks(handler.resetDoubleTapRunnable)
                        handler.doubleTapPending = false
                        handler.fastForwardOverlay?.onSeekFinished()
                        Action.NONE
                    }
                    else -> {
                        when {
                            player!!.currentPosition > 500 && x < view.width * 0.35 -> Action.REWIND
                            player!!.currentPosition < player!!.duration - 3000 && x > view.width * 0.65 -> Action.FORWARD
                            else -> Action.NONE
                        }
                    }
                }
            }
            else -> Action.NONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // playerView stays null if the parent has no view with this id, and taps are then ignored.
        playerView = (parent as View).findViewById(R.id.player_view)
    }

    fun seekTo(positionMs: Long) {
        // Targets are clamped to 0..duration; only an in-range seek keeps the double-tap window
        // open and restarts its timeout, so further taps keep counting.
        if (positionMs <= 0) {
            player?.seekTo(0)
        } else if (player != null && positionMs >= player!!.duration) {
            player!!.seekTo(player!!.duration)
        } else {
            playerView?.gestureListener?.apply {
                doubleTapPending = true
                mainHandler.apply {
                    removeCallbacks(resetDoubleTapRunnable)
                    postDelayed(resetDoubleTapRunnable, doubleTapTimeoutMs)
                }
            }

            player?.seekTo(positionMs)
        }
    }

    enum class Action {
        FORWARD,
        REWIND,
        NONE
    }

    interface AnimationListener {
        fun onAnimationEnd()

        fun onAnimationStart()
    }

    interface SeekListener

    /**
     * Starts laid out for forward. When the label animation ends it is hidden and reset to 0,
     * ending the tap series.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.exo_fastforward_overlay, this, true)
        secondsView = findViewById(R.id.seconds_view)
        setTextAppearance(R.style.FFOSecondsTextAppearance)
        secondsView.forward = true
        layoutSecondsView(true)
        secondsView.performAtEnd = {
            animationListener?.onAnimationEnd()

            secondsView.visibility = View.INVISIBLE
            secondsView.seconds = 0
            secondsView.reset()
        }
    }
}
