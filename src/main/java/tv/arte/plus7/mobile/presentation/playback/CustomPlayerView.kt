/*
 * Extends BasePlayerView with the app's playback screen: availability messages and a countdown
 * that cover the video until it can play, a casting overlay, a chapter slider, and a transition
 * image that fades out before the controls appear. Most public methods toggle useController along
 * with their overlay, so an overlay that hides the video also keeps the controls from coming up.
 * Touch events are split by pointer count. Two or more fingers pinch between original and zoomed
 * sizing. One finger drags the view in fullscreen and also feeds a GestureDetector, whose
 * GestureListener drives a fast-forward overlay found in the parent. User actions leave through
 * PlayerListener.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import app.tracking.PlaybackTracker
import tv.arte.plus7.R
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.mobile.presentation.playback.cast.CastOverlayButton
import tv.arte.plus7.mobile.presentation.views.ChapterSliderLayout
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.util.PlayerStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import android.graphics.Bitmap
import app.program.ProgramTeaser
import app.program.Zone
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import logging.AppLogger
import kotlin.math.abs
import kotlin.math.sqrt

class CustomPlayerView : BasePlayerView {

    private val adultWarning: TextView by lazyFindView(R.id.exo_adult_warning)
    private val availableContainer: View by lazyFindView(R.id.playback_available_container)
    private val availabilityStartText: TextView by lazyFindView(R.id.playback_available_at)
    private val availabilityStartDate: TextView by lazyFindView(R.id.playback_start_at)
    private val castingOverlay: ConstraintLayout by lazyFindView(R.id.casting_overlay)
    val availabilityCountdownContainer: View by lazyFindView(R.id.playback_countdown_container)
    val availabilityCountdownHoursLegendContainer: View by lazyFindView(R.id.playback_countdown_hours_legend_container)
    val availabilityCountdownHoursDelimiter: View by lazyFindView(R.id.playback_countdown_hours_delimiter)
    val availabilityCountdownHours: TextView by lazyFindView(R.id.playback_countdown_hours)
    val availabilityCountdownMinutes: TextView by lazyFindView(R.id.playback_countdown_minutes)
    val availabilityCountdownSeconds: TextView by lazyFindView(R.id.playback_countdown_seconds)
    private val transitionImageView: ImageView by lazyFindView(R.id.exo_transition_image_view)

    var fullscreenEnabled = false
    /**
     * Read by updateControllerVisibility, which keeps the controls hidden for as long as this is
     * true.
     */
    private var casting = false

    var playbackMode: PlaybackMode = PlaybackMode.NORMAL

    var playbackListener: PlayerListener? = null
    /**
     * While true, updateArtworkVisibility keeps the artwork shown and skips the base class logic.
     */
    var contentNeedsApproval: Boolean = false

    private val chaptersOverlay: RelativeLayout by lazyFindView(R.id.chapters_container)
    private val chaptersSlider: ChapterSliderLayout by lazyFindView(R.id.chapters_fullscreen_slider)
    private var castOverlayView: View? = null
    var posterUrl: String? = null

    enum class PinchType {
        INWARD, OUTWARD, NONE
    }

    /**
     * Finger distance in pixels at the last reset point of a pinch, set by setPointer. Each
     * ACTION_MOVE is compared against it.
     */
    private var pinchStartDistance = 0f


    /**
     * Ten percent of the view's diagonal. For a 1080 x 1920 view: sqrt(1080² + 1920²) ≈ 2203, so a
     * pinch must change the finger distance by about 220 px before it counts.
     */
    private val minimumPinchDistance: Double
        get() = 0.1 * sqrt((this.width * this.width + this.height * this.height).toDouble())

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        controllerShowTimeoutMs = 5000
    }

    /**
     * Stores the current finger distance as the new baseline. Called on pointer down and after
     * every applied pinch, so a continued spread must change by another full minimumPinchDistance
     * before it acts again.
     */
    private fun setPointer(event: MotionEvent) {
        pinchStartDistance = pinchDistance(event)
        event.getX(0)
        event.getY(0)
        event.getX(1)
        event.getY(1)
    }

    /**
     * Clears any message or countdown first, so a status that matches no branch leaves the player
     * uncovered. It does not restore the controls in that case.
     */
    fun showAvailabilityStatus(status: PlayerStatus) {
        availableContainer.gone()
        availabilityStartDate.removeCallbacks(countdownRunnable)

        when (status) {
            PlayerStatus.Hidden -> {
                resetToPlayer()
            }
            is PlayerStatus.Blocked -> {
                // Adult and warning blocks do not cover the player here. Any other block code
                // shows its date and text and hides the controls.
                if (status.errorCode == PlayerAPIErrorCode.CODE_ADULT ||
                    status.errorCode == PlayerAPIErrorCode.CODE_WARNING
                ) {
                    resetToPlayer()
                } else {
                    showAvailabilityMessage(status.dateText, status.text)
                    hideController()
                }
            }
            PlayerStatus.NotAvailableForLocation -> {
                val text: String = context.getString(R.string.error__not_available_for_location_text)
                showAvailabilityMessage(text)
            }
            PlayerStatus.NoVideo -> {
                val text: String = context.getString(R.string.playback__no_video_available)
                showAvailabilityMessage(text)
                hideController()
            }
            else -> {
            }
        }
    }

    fun hideCastingOverlay() {
        castingOverlay.gone()
    }

    /**
     * Hides all availability views and allows the controller again. It does not show the controls
     * while an ad is playing.
     */
    fun resetToPlayer() {
        availableContainer.gone()
        availabilityCountdownContainer.gone()
        availabilityStartText.gone()
        useController = true
        val currentPlayer = player
        if (currentPlayer == null || !currentPlayer.isPlayingAd) {
            showController()
        }
    }

    /**
     * While casting, the local controls stay hidden. updateControllerVisibility also checks this
     * flag, so later refreshes keep them hidden.
     */
    fun setCasting(casting: Boolean) {
        this.casting = casting
        if (casting) {
            useController = false
            controller?.hideController()
        } else {
            useController = true
            showController()
        }
    }

    /**
     * Binds the chapter slider. A chapter click selects that chapter in the slider, reports its
     * startTime to playbackListener, and pulses the slider down to 25% alpha and back. The 500 ms
     * duration applies to the fade-out only; the fade back in uses the default duration.
     */
    fun setZone(ralsaNo: Zone?) {
        chaptersSlider.bind(ralsaNo, object : TeaserActionListener {
            override fun setDownloadListener(programTeaser: ProgramTeaser, downloadStatusListener: DownloadStatusListener) {
                //no implemented
            }

            override fun onTeaserClick(programTeaser: ProgramTeaser) {
                // Teasers with null rights are ignored. Otherwise index and startTime are read
                // from rights.
                programTeaser.rights?.let { chapter ->
                    chaptersSlider.selectChapter(chapter.index, false)
                    playbackListener?.onChapterSelected(chapter.startTime)

                    chaptersSlider.animate().alpha(0.25f).withEndAction {
                        chaptersSlider.animate().alpha(1f)
                    }.setDuration(500)
                }
            }
        }, null)
    }

    fun selectChapter(index: Int) {
        chaptersSlider.selectChapter(index, true)
    }

    /**
     * Glide loads the URL as a Bitmap into the transition image. The caller's listener, if any,
     * receives the load result.
     */
    fun loadTransitionImage(url: String?, callback: RequestListener<Bitmap>?) {
        val imageView = transitionImageView
        AppLogger.d("Load image with glide: $url")
        Glide.with(imageView).asBitmap().load(url).listener(callback).into(imageView)
    }

    fun setNameForTransition(name: String?) {
        transitionImageView.transitionName = name
    }

    /**
     * Fades the transition image to alpha 0 and then removes it from layout. Once it is gone, the
     * controls are shown with animation, but only when no availability message covers the player.
     */
    fun startTransitionFadeOut() {
        transitionImageView.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                transitionImageView.visibility = View.GONE

                if (availableContainer.visibility == View.GONE) {
                    controller?.setAnimationEnabled(true)
                    controllerHidden = true
                    showController()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private var countdownRunnable: AvailabilityCountdownTask? = null
    /**
     * Covers the player with either a start date or a live countdown. Phones get the date when the
     * start is more than 24 hours ahead by isMoreHoursAheadThan; tablets always get the countdown.
     * serverTimeProvider must be non-null, or the !! below throws. Each call cancels any countdown
     * that is already posted.
     */
    fun showAvailabilityCountdown(
        date: ArteDate,
        serverTimeProvider: ServerTimeProvider?,
        language: RequestParamValues.Lang,
        status: PlayerStatus,
        exoPlayer: ExoPlayer?,
        isTablet: Boolean
    ) {
        useController = false
        availableContainer.visible()
        val currentDate: ArteDate = serverTimeProvider!!.currentDate()
        if (!isTablet && date.isMoreHoursAheadThan(currentDate, 24)) {
            availabilityStartDate.visible()
            availabilityCountdownContainer.gone()
            availabilityCountdownContainer.removeCallbacks(countdownRunnable)

            // The title and date texts are set only for LiveUpcoming and MoreThan24Hours. For any
            // other status they keep whatever text they had before.
            if (status == PlayerStatus.LiveUpcoming) {
                availabilityStartText.text =
                    resources.getString(R.string.highlights__all_live_streams_promotion_date_title)
                val context = availabilityStartDate.context
                // The broadcast time is appended to the date text. German uses
                // STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER; every other language uses
                // CONCERT_LIVE_ONLY_HOUR_FORMATTER.
                var broadcastDate = ArteDateHelper.format(ArteDateHelper.CONCERT_LIVE_ONLY_DATE_FORMATTER, date, language)
                broadcastDate += context.getString(
                    R.string.details__broadcasting_time,
                    ArteDateHelper.format(
                        if (language == RequestParamValues.Lang.GERMAN) ArteDateHelper.STANDARD_HOUR_SEMICOLON_MINUTES_FORMATTER else ArteDateHelper.CONCERT_LIVE_ONLY_HOUR_FORMATTER,
                        date,
                        language
                    )
                )
                availabilityStartDate.text = broadcastDate
            }
            if (status == PlayerStatus.MoreThan24Hours) {
                availabilityStartText.text =
                    resources.getString(R.string.playback__more_than_24hrs)
                availabilityStartDate.text =
                    ArteDateHelper.format(ArteDateHelper.CONCERT_LIVE_ONLY_DATE_FORMATTER, date, language)
            }
        } else {
            availabilityStartDate.gone()
            availabilityCountdownContainer.removeCallbacks(countdownRunnable)
            availabilityCountdownContainer.visible()

            if (status == PlayerStatus.CountdownTablet) {
                availabilityStartText.text = resources.getString(R.string.highlights__all_live_streams_promotion_countdown_tablet_title)
            }
            if (status == PlayerStatus.LessThan24Hours) {
                availabilityStartText.text =
                    resources.getString(R.string.playback__less_than_24hrs)
            }

            // When the time is up the video is available: the player comes back and starts.
            countdownRunnable = AvailabilityCountdownTask(
                date, serverTimeProvider, this, Runnable {
                    resetToPlayer()
                    exoPlayer?.play()
                }
            )
            // Runs the task once right away, so the digits appear without a blank first second,
            // then posts it again after 1000 ms.
            countdownRunnable!!.run()
            availabilityCountdownContainer.postDelayed(countdownRunnable, 1000)
        }
    }

    /**
     * Showing the warning turns the controller off. Hiding it does not turn the controller back
     * on; resetToPlayer does that.
     */
    fun setAdultWarningVisible(visible: Boolean) {
        adultWarning.setVisibleOrGone(visible)
        if (visible) {
            useController = false
        }
    }

    /**
     * A true clearImage also forgets posterUrl and empties the image.
     */
    fun showArtworkView(clearImage: Boolean) {
        artworkDisplayMode = 1
        artworkView?.apply {
            if (clearImage) {
                posterUrl = null
                setImageDrawable(null)
            }
            this.visible()
        }
        hideController()
    }

    /**
     * Does nothing in fullscreen. The layout is inflated only while the container is empty.
     * View.inflate with a root returns that root, so castOverlayView is castingOverlay itself and
     * the lookups below search its children. Click listeners are set again on every call. A null
     * device leaves the previous device text as it was.
     */
    fun showCastingOverlay(device: String?) {
        if (fullscreenEnabled) {
            return
        }
        if (castingOverlay.childCount == 0) {
            castOverlayView = View.inflate(context, R.layout.cast_player_overlay, castingOverlay)
        }
        castOverlayView?.apply {
            findViewById<Button>(R.id.cast_active)?.setOnClickListener {
                playbackListener?.onCastButtonClicked(null)
            }
            findViewById<Button>(R.id.cast_fullscreen)?.setOnClickListener {
                playbackListener?.onCastButtonClicked(null)
            }
            device?.let {
                findViewById<TextView>(R.id.cast_device).apply {
                    text = context.getString(R.string.casting__device_name, it)
                    this.visible()
                }
            }
        }
        castingOverlay.visible()
    }

    /**
     * With a non-blank description, the description becomes the title line and message moves to
     * the second line. Otherwise message is the title, falling back to the no-video text when it
     * is blank, and the second line is hidden.
     */
    fun showAvailabilityMessage(message: String, description: String? = null) {
        useController = false
        availableContainer.visible()
        availabilityCountdownContainer.gone()

        if (description?.isNotBlank() == true) {
            availabilityStartText.text = description
            availabilityStartDate.text = message
            availabilityStartDate.visible()
        } else {
            availabilityStartText.text =
                message.ifBlank { context.getString(R.string.playback__no_video_available) }
            availabilityStartDate.gone()
        }
        availabilityStartText.visible()
    }

    /**
     * The slider's visibility, the overlay container, and the controller's chapters button state
     * all change together.
     */
    fun setChaptersVisible(visible: Boolean, animate: Boolean) {
        chaptersOverlay.setVisibleOrGone(visible)
        chaptersSlider.updateVisibility(visible, true, animate)
        controller?.setChaptersButtonSelection(visible)
    }

    override fun hideArtworkAndOverlay() {
        artworkView?.apply {
            this.gone()
        }
        shutterView?.apply {
            this.gone()
        }
    }

    /**
     * While casting, the controls are forced hidden instead of using the base class logic.
     */
    override fun updateControllerVisibility() {
        if (casting) {
            controller?.hideController()
            return
        }
        super.updateControllerVisibility()
    }

    /** Controls go back to their state for the current media: shown, or hidden while casting. */
    fun resetControls() {
        updateControllerVisibility()
    }

    /** Hides (true) or shows again (false) the system bars around the player's window. */
    fun setSystemUiVisibility(hidden: Boolean) {
        // Walks the ContextWrapper chain until it reaches an Activity. If there is none, it
        // returns without changing anything.
        var ctx = context
        while (ctx is android.content.ContextWrapper && ctx !is android.app.Activity) ctx = ctx.baseContext
        val window = (ctx as? android.app.Activity)?.window ?: return
        val insetsController = androidx.core.view.WindowCompat.getInsetsController(window, this)
        if (hidden) {
            // Hidden bars can be brought back for a moment with a swipe, then they hide again.
            insetsController.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        }
    }

    val gestureListener = GestureListener()

    private val gestureDetector = GestureDetector(context, gestureListener)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The fast-forward overlay is a sibling view found in the parent, so the parent must be a
        // View that contains R.id.fastforward_overlay.
        gestureListener.fastForwardOverlay = (parent as View).findViewById(R.id.fastforward_overlay)
    }

    private var dragOffset = 0f
    private var dragY = 0f

    /**
     * Always returns true, so this view consumes every touch. Multi-touch events go only to the
     * pinch logic and never reach gestureDetector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (event.pointerCount > 1) {
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                        setPointer(event)
                        // Stops the parent from intercepting while two fingers are down, so
                        // scrolling containers do not take over the pinch.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val currentDistance = pinchDistance(event)
                        val deltaDist = currentDistance - pinchStartDistance
                        // A change no larger than minimumPinchDistance is ignored. Otherwise the
                        // direction decides the result: spreading the fingers zooms (4), pinching
                        // them together restores the original sizing (0).
                        val pinchType = if (abs(deltaDist) > minimumPinchDistance) {
                            if (currentDistance > pinchStartDistance) {
                                PinchType.OUTWARD
                            } else {
                                PinchType.INWARD
                            }
                        } else {
                            PinchType.NONE
                        }

                        when (pinchType) {
                            PinchType.OUTWARD -> {
                                setAspectRatio(4)
                                setPointer(event)
                            }
                            PinchType.INWARD -> {
                                setAspectRatio(0)
                                setPointer(event)
                            }
                            PinchType.NONE -> {
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            else {
                // Fullscreen drag: the view follows the finger vertically. dragOffset keeps the
                // grab point fixed. Example: the view sits at y 0 and the finger goes down at rawY
                // 300, so dragOffset is -300. The finger moves to rawY 550, so dragY is 250.
                if (fullscreenEnabled) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        dragOffset = this.y - event.rawY
                        dragY = this.y
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        dragY = event.rawY + dragOffset
                        // Moves are applied only while the new y lies strictly between 0 and 800.
                        // Outside that range the view stays where it is, but dragY still updates.
                        if (dragY < 800f && dragY > 0f) {
                            animate().y(dragY).setDuration(0).start()
                        }
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        // On release, a dragY above 200 hides the chapters and reports
                        // onChaptersDismissed. A dragY of 10 or less deselects the chapters button
                        // and hides the chapters without reporting. The view then animates back to
                        // y 0 in every case.
                        if (dragY > 200f) {
                            setChaptersVisible(false, false)
                            playbackListener?.onChaptersDismissed()
                        } else if (dragY <= 10f) {
                            setChaptersButtonSelection(false)
                            setChaptersVisible(false, false)
                        }
                        animate().y(0f).setDuration(200).start()
                    }
                }
                gestureDetector.onTouchEvent(event)
            }
        }
        return true
    }

    /**
     * With contentNeedsApproval set, the artwork stays visible regardless of what the player
     * shows.
     */
    override fun updateArtworkVisibility(isPlayerShowingArtwork: Boolean) {
        if (contentNeedsApproval) {
            artworkView?.apply {
                this.visible()
            }
        } else {
            artworkView?.apply {
                this.gone()
            }
            super.updateArtworkVisibility(isPlayerShowingArtwork)
        }
    }

    /**
     * @param aspectRatio The aspect ratio to be used, possible values:
     * - 0 = Original aspect ratio
     * - 4 = Zoom (crop)
     */
    fun setAspectRatio(aspectRatio: Int) {
        // Values other than 0 and 4 leave resizeMode unchanged.
        when (aspectRatio) {
            0 -> {
                resizeMode = 0
            }
            4 -> {
                resizeMode = 4
            }
        }
    }

    fun setButtonClickedListener(listener: BasePlayerControlView.ButtonClickedListener?) {
        controller?.setButtonClickedListener(listener)
    }

    fun setChapterTitle(title: String?) {
        controller?.setChapterTitle(title)
    }

    fun setChaptersButtonSelection(selected: Boolean) {
        controller?.setChaptersButtonSelection(selected)
    }

    fun setChaptersButtonVisibility(visible: Boolean) {
        controller?.setChaptersButtonVisibility(visible)
    }

    fun setMoreOptionsButtonSelection(selected: Boolean) {
        controller?.setMoreOptionsButtonSelection(selected)
    }

    /**
     * Does nothing without a player. Live playback is always held at PlaybackSpeed.DEFAULT and the
     * requested speed is ignored. The player's speed is only set when it differs from the target.
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        player?.let {
            val currentSpeed = it.playbackParameters.speed
            if (playbackMode.isLive) {
                val defaultSpeed = PlaybackSpeed.DEFAULT
                val validSpeed = (currentSpeed == defaultSpeed.speed)
                if (!validSpeed) {
                    it.setPlaybackSpeed(defaultSpeed.speed)
                }
            } else {
                val validSpeed = (currentSpeed == speed.speed)
                if (!validSpeed) {
                    it.setPlaybackSpeed(speed.speed)
                }
            }
        }
    }

    fun setPlaybackSpeedButtonAlwaysVisible(alwaysVisible: Boolean) {
        controller?.setPlaybackSpeedButtonAlwaysVisible(alwaysVisible)
    }

    fun setProgressUpdateListener(listener: BasePlayerControlView.ProgressUpdateListener?) {
        controller?.setProgressUpdateListener(listener)
    }

    fun setVideoTrackerOnController(videoTracker: PlaybackTracker?) {
        controller?.setVideoTracker(videoTracker)
    }

    /**
     * Turns a double tap into fast-forward mode for 650 ms. During that window, single taps are
     * passed to the overlay by x position instead of toggling the controls.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        val mainHandler = Handler(Looper.getMainLooper())

        var doubleTapPending = false
        val doubleTapTimeoutMs = 650L
        val resetDoubleTapRunnable = Runnable {
            doubleTapPending = false
        }
        var fastForwardOverlay: FastForwardOverlay? = null

        /**
         * Each new touch during the window first cancels the overlay's current gesture, then
         * onSingleTapUp or onDoubleTapEvent reports the tap.
         */
        override fun onDown(e: MotionEvent): Boolean {
            if (doubleTapPending) {
                fastForwardOverlay?.onGestureCancelled()
            }
            return true
        }

        /**
         * Only the first double tap arms the window and schedules its reset. Later double taps
         * inside the window do not extend it, so the window always ends 650 ms after the first
         * one.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubleTapPending) {
                doubleTapPending = true
                mainHandler.removeCallbacks(resetDoubleTapRunnable)
                mainHandler.postDelayed(resetDoubleTapRunnable, doubleTapTimeoutMs)
                fastForwardOverlay?.previewPortion(e.x)
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (doubleTapPending) {
                return true
            }
            // A confirmed tap performs a click only when the controller is in use and there is
            // either a player or an inline player on the controller. Otherwise the tap is left
            // unhandled.
            return if (useController && (player != null || controller?.inlinePlayer != null)) {
                performClick()
            } else {
                false
            }
        }

        //Called when it is double tap
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (!useController) {
                return false
            }
            // The second tap's release during the window goes to the overlay. That tap is the one
            // that armed the window, because onDoubleTap runs before this event.
            if (e.actionMasked == MotionEvent.ACTION_UP && doubleTapPending) {
                fastForwardOverlay?.onPortionTap(e.x)
                return true
            }
            return super.onDoubleTapEvent(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!useController) {
                return false
            }
            return if (doubleTapPending) {
                fastForwardOverlay?.onPortionTap(e.x)
                true
            } else {
                super.onSingleTapUp(e)
            }
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }

    }

    /**
     * onCastButtonClicked always receives null from this view, from both overlay buttons.
     */
    interface PlayerListener {
        fun onChapterSelected(absoluteStart: Int)
        fun onCastButtonClicked(button: CastOverlayButton?)
        fun onChaptersDismissed()
    }

    companion object {

        /**
         * Returns 0 with fewer than two fingers, otherwise the straight-line distance between the
         * first two. Example: points (0, 0) and (300, 400) give 500.
         */
        private fun pinchDistance(event: MotionEvent): Float {
            if (event.pointerCount < 2) return 0f

            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }
}
