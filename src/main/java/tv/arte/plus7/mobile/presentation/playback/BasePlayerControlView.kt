package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import app.tracking.PlaybackTracker
import tv.arte.plus7.R

/**
 * The controls over the player, on Media3's control view: play/pause, rewind and fast forward, the
 * time bar to seek with, position and duration (layout player_control_view). Shown on demand,
 * hidden again after showTimeoutMs. While shown it reports the playback position to the progress
 * listener and, while playing, to the video tracker. Its chapters, more-options, speed and
 * picture-in-picture buttons and the chapter title are looked up by id.
 */
open class BasePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr) {

    /** A player running inside the controls (a preview) instead of the view's own one. */
    var inlinePlayer: Player? = null

    private var buttonClickedListener: ButtonClickedListener? = null
    private var progressUpdateListener: ProgressUpdateListener? = null
    private var videoTracker: PlaybackTracker? = null
    private var playbackSpeedButtonAlwaysVisible = false

    val isControllerVisible: Boolean
        get() = isVisible

    init {
        super.setProgressUpdateListener { position, bufferedPosition ->
            progressUpdateListener?.onProgressUpdate(position, bufferedPosition)
            if (player?.isPlaying == true) videoTracker?.trackPosition(position.toInt())
        }
    }

    fun hideController() {
        if (isAnimationEnabled && isAttachedToWindow) hide() else hideImmediately()
    }

    fun setButtonClickedListener(listener: ButtonClickedListener?) {
        buttonClickedListener = listener
        for (id in intArrayOf(R.id.player_chapters_button, R.id.player_more_options_button, R.id.player_speed_button, R.id.player_pip_button)) {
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

    fun setPipButtonVisibility(visible: Boolean) {
        findViewById<View>(R.id.player_pip_button)?.visibility = if (visible) View.VISIBLE else View.GONE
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

    interface ButtonClickedListener {
        fun onButtonClicked(buttonId: Int)
    }

    interface ProgressUpdateListener : PlayerControlView.ProgressUpdateListener
}
