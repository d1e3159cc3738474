package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import app.tracking.PlaybackTracker
import tv.arte.plus7.R

/**
 * The controls over the player: shown on demand, hidden again after showTimeoutMs. While shown it
 * reports the playback position once a second to the progress listener and the video tracker.
 * Its chapters, more-options and speed buttons and the chapter title are looked up by id.
 */
open class BasePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var player: Player? = null

    /** A player running inside the controls (a preview) instead of the view's own one. */
    var inlinePlayer: Player? = null

    var showTimeoutMs = 5000

    private var animationEnabled = true
    private var buttonClickedListener: ButtonClickedListener? = null
    private var progressUpdateListener: ProgressUpdateListener? = null
    private var videoTracker: PlaybackTracker? = null
    private var playbackSpeedButtonAlwaysVisible = false

    val isControllerVisible: Boolean
        get() = visibility == View.VISIBLE

    private val hideAction = Runnable { hideController() }

    private val progressAction: Runnable = object : Runnable {
        override fun run() {
            val currentPlayer = player ?: return
            val position = currentPlayer.currentPosition
            progressUpdateListener?.onProgressUpdate(position, currentPlayer.bufferedPosition)
            if (currentPlayer.isPlaying) videoTracker?.trackPosition(position.toInt())
            if (isControllerVisible) postDelayed(this, 1000L)
        }
    }

    fun show() {
        removeCallbacks(hideAction)
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
        removeCallbacks(progressAction)
        post(progressAction)
        if (showTimeoutMs > 0) postDelayed(hideAction, showTimeoutMs.toLong())
    }

    fun hideController() {
        removeCallbacks(hideAction)
        removeCallbacks(progressAction)
        if (!isControllerVisible) return
        if (animationEnabled && isAttachedToWindow) {
            animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }
        } else {
            visibility = View.GONE
        }
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setButtonClickedListener(listener: ButtonClickedListener?) {
        buttonClickedListener = listener
        for (id in intArrayOf(R.id.player_chapters_button, R.id.player_more_options_button, R.id.player_speed_button)) {
            findViewById<View>(id)?.setOnClickListener(listener?.let { l -> OnClickListener { l.onButtonClicked(it.id) } })
        }
    }

    fun setChapterTitle(title: String?) {
        findViewById<TextView>(R.id.player_chapter_title)?.text = title
    }

    fun setChaptersButtonSelection(selected: Boolean) {
        findViewById<View>(R.id.player_chapters_button)?.isSelected = selected
    }

    fun setChaptersButtonVisibility(visible: Boolean) {
        findViewById<View>(R.id.player_chapters_button)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMoreOptionsButtonSelection(selected: Boolean) {
        findViewById<View>(R.id.player_more_options_button)?.isSelected = selected
    }

    /** Without this the speed button shows only while the controls are wide enough for it. */
    fun setPlaybackSpeedButtonAlwaysVisible(alwaysVisible: Boolean) {
        playbackSpeedButtonAlwaysVisible = alwaysVisible
        if (alwaysVisible) findViewById<View>(R.id.player_speed_button)?.visibility = View.VISIBLE
    }

    fun setProgressUpdateListener(listener: ProgressUpdateListener?) {
        progressUpdateListener = listener
    }

    fun setVideoTracker(tracker: PlaybackTracker?) {
        videoTracker = tracker
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideAction)
        removeCallbacks(progressAction)
        super.onDetachedFromWindow()
    }

    interface ButtonClickedListener {
        fun onButtonClicked(buttonId: Int)
    }

    interface ProgressUpdateListener : PlayerControlView.ProgressUpdateListener
}
