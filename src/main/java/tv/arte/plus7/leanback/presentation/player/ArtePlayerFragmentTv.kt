/*
 * Hosts video playback in a Leanback playback screen. onCreate builds an ExoPlayer from the
 * injected bandwidth meter and track selector, wraps it in a StopAwareForwardingPlayer and creates
 * a media session. onCreateView builds the TvPlayerAdapter and its glue, but only once
 * videoTracker is set and the subtitle view exists, so videoTracker, actionListener,
 * youboraTracker and playbackMode must be assigned before the view is created. The media session
 * drives the forwarding player only between onResume and onPause, and the cast session holds the
 * session token and a custom-data callback only between onStart and onStop. The public player
 * methods all go through mediaPlayerGlue and need it to be built.
 */
package tv.arte.plus7.leanback.presentation.player

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.CaptioningManager
import android.widget.Button

import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.app.RowsSupportFragment

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.ui.SubtitleView

import player.TvMediaPlayerGlue
import player.TvPlayerAdapter

import java.util.Objects
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import content.AdjacentItem
import content.ContentInfo
import tracking.VideoTracker
import cast.CastManager
import castsession.CastSessionManager
import castsession.CastConnection
import injection.TvComponent

import tv.arte.plus7.R
import tv.arte.plus7.analytics.YouboraTracker
import tv.arte.plus7.api.player.StreamSegment
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.presentation.playback.PlaybackMode
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import tv.arte.plus7.presentation.views.setVisible

/**
 * Registered with the TvPlayerAdapter as its callback, so the adapter reports playback state
 * changes and actions back here.
 */
class ArtePlayerFragmentTv : PlaybackSupportFragment(), TvPlayerAdapter.Callback {

    // region Properties

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Both are read from the activity's component in onCreate before super.onCreate, then handed
     * to the player builder and again to the TvPlayerAdapter.
     */
    lateinit var bandwidthMeter: h7.k_2
    lateinit var defaultTrackSelector: f7.c_2
    /**
     * Wraps this fragment as the glue host; it is attached to the glue in onCreateView.
     */
    private val glueListener = PlaybackSupportFragmentGlueHost(this)
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: p5.a_2
    private var castManager: CastManager? = null
    private lateinit var mediaPlayerGlue: TvMediaPlayerGlue<TvPlayerAdapter>
    private lateinit var player: ExoPlayer
    /**
     * This, not the raw ExoPlayer, is what the media session connector drives, so stop commands
     * from the session go through its rewind-and-pause logic.
     */
    private lateinit var forwardingPlayer: StopAwareForwardingPlayer
    private lateinit var playerAdapter: TvPlayerAdapter
    /**
     * If this is not set before onCreateView, no adapter or glue is built, and every later method
     * that touches mediaPlayerGlue throws UninitializedPropertyAccessException.
     */
    lateinit var videoTracker: VideoTracker
    lateinit var actionListener: TvMediaPlayerGlue.ActionListener
    private var skipButton: Button? = null
    private var currentSegment: StreamSegment? = null
    /**
     * Created lazily on the main looper; updateSkipButton uses it to post accessibility focus
     * after showing the button.
     */
    private val requestAccessibilityFocusHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Whether the current stream is a trailer.
     */
    var isTrailer: Boolean = false

    lateinit var youboraTracker: YouboraTracker
    /**
     * Read each time the metadata provider builds session metadata, so changing it affects the
     * next metadata update.
     */
    var currentContent: ContentInfo.Content? = null
    lateinit var playbackMode: PlaybackMode

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host activity is not an ArteTvActivity or its component
        // is not a TvComponent.
        val component = (activity as ArteTvActivity).getComponent() as TvComponent
        // requireNonNull fails with a NullPointerException carrying this message, rather than
        // failing later inside the player builder.
        bandwidthMeter = Objects.requireNonNull(
            component.appComponent.exposeBandwidthMeter(),
            "Cannot return null from a non-@Nullable component method"
        )
        defaultTrackSelector = Objects.requireNonNull(
            component.appComponent.exposeTrackSelector(),
            "Cannot return null from a non-@Nullable component method"
        )

        super.onCreate(savedInstanceState)

        d1(false, false)
        // Without a context, player, forwardingPlayer, mediaSession and the connector stay
        // uninitialized, and the lifecycle methods that use them would throw.
        context?.let { context ->
            val audioAttributes = m5.d_2(3, 0, 1, 1, null)
            // The track selector, a new load control and the bandwidth meter are each passed into
            // builder fields before builder.a() creates the player.
            val builder = ExoPlayer.Builder(context, k5.e(context))
            i7.a_2.d(!builder.s)
            builder.e = k5.j_2(defaultTrackSelector)
            val loadControl = k5.d_2()
            i7.a_2.d(!builder.s)
            builder.f = k5.g_2(loadControl, 0)
            i7.a_2.d(!builder.s)
            builder.g = k5.i_2(bandwidthMeter, 0)
            player = builder.a()
            (player as ExoPlayer).setAudioAttributes(audioAttributes, true)

            forwardingPlayer = StopAwareForwardingPlayer(player)

            mediaSession = MediaSessionCompat(context, getString(R.string.app_name))

            // Connect the media session and provide its metadata
            mediaSessionConnector = p5.a_2(mediaSession)
            val metadataProvider = MediaMetadataProvider()
            // The provider is assigned, and the connector's b() called, only when it differs from
            // the one already set.
            if (mediaSessionConnector.h != metadataProvider) {
                mediaSessionConnector.h = metadataProvider
                mediaSessionConnector.b()
            }
            Y0(1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the superclass returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        context?.let { context ->
            val captionView = view.findViewById<SubtitleView>(R.id.leanback_subtitles)
            skipButton = view.findViewById(R.id.skip_button)

            // Both the tracker and the subtitle view are required. Without either, playerAdapter
            // and mediaPlayerGlue are never created.
            if (::videoTracker.isInitialized && captionView != null) {
                val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
                captionView.apply {
                    // When system captions are enabled, j() and k() are called on the view.
                    // Otherwise embedded styles stay on and a fixed style is built from the app
                    // subtitle colour, black and the app font.
                    if (captioningManager?.isEnabled == true) {
                        j()
                        k()
                    } else {
                        setApplyEmbeddedStyles(true)
                        setStyle(
                            g7.b_2(
                                androidx.core.content.ContextCompat.getColor(context, R.color.player_subtitle_color),
                                0,
                                0,
                                1,
                                Color.BLACK,
                                g0.f_2.a(context, R.font.helvetica_neue_lt_pro_md)
                            )
                        )
                    }
                }

                // Passing this as the callback makes the adapter call onPlaybackStateChanged and
                // onAction here.
                playerAdapter = TvPlayerAdapter(
                    context,
                    captionView,
                    player,
                    videoTracker,
                    this,
                    bandwidthMeter,
                    defaultTrackSelector,
                    youboraTracker
                ).apply {
                    initialPrerollSkipOffset = Int.MIN_VALUE
                }

                mediaPlayerGlue = TvMediaPlayerGlue(context, playerAdapter, actionListener, playbackMode)
                // Attaches the glue to the host that wraps this fragment.
                mediaPlayerGlue.h(glueListener)
            }
        }

        view.findViewById<View>(R.id.loading_view)?.let { loadingView ->
            d.b(loadingView)
        }

        return view
    }

    override fun onDestroy() {
        // The adapter's player has a() called and is then dropped, together with its listener, so
        // the adapter keeps no reference to it. The media session is released only if onCreate
        // created it.
        super.onDestroy()
        if (::playerAdapter.isInitialized) {
            val playerManager = playerAdapter.playerManager
            playerManager.player?.a()
            playerManager.player = null
            playerManager.playerListener = null
        }
        if (::mediaSession.isInitialized) {
            mediaSession.release()
        }
    }

    /**
     * Implementation of [TvPlayerAdapter.Callback]
     */
    override fun onPlaybackStateChanged() {
        // The screen stays on while the glue's k() is true and may turn off otherwise. This runs
        // on every state change the adapter reports.
        if (mediaPlayerGlue.k()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Forwards actions to [actionListener].
     */
    override fun onAction(actionId: Int, label: CharSequence?) {
        actionListener.onAction(actionId, label)
    }

    override fun onPause() {
        super.onPause()
        // The session is inactive and the connector is detached from any player while paused;
        // onResume reattaches the forwarding player.
        mediaSession.isActive = false
        mediaSessionConnector.d(null)
    }

    override fun onResume() {
        super.onResume()
        mediaSession.isActive = true
        mediaSessionConnector.d(forwardingPlayer)
    }

    override fun onStart() {
        super.onStart()

        // Hide gradient below player controls
        val controls = childFragmentManager.findFragmentById(R.id.playback_controls_dock) as? RowsSupportFragment
        (controls?.view?.findViewById<View>(R.id.container_gradient))?.hide()

        // Configure Chromecast support
        castManager = CastManager.instance
        // A null instance means casting is unavailable, and then neither the token nor the
        // callback is set.
        if (castManager != null) {
            val sessionManager = CastManager.sessionManager
            sessionManager.setMediaSessionToken(mediaSession.sessionToken)
            sessionManager.delegate.callback = CastCustomDataCallback()
        }
    }

    override fun onStop() {
        super.onStop()
        if (castManager != null) {
            // MediaSessionCompat.Token.fromToken(null) yields null, so this clears the token set
            // in onStart.
            CastManager.sessionManager?.setMediaSessionToken(MediaSessionCompat.Token.fromToken(null))
            // Drops the callback set in onStart, which holds this fragment; onStart sets it again.
            CastManager.sessionManager?.delegate?.callback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        d.c()

        var playbackControlsFragment: RowsSupportFragment? = null
        val fragment = childFragmentManager.findFragmentById(R.id.playback_controls_dock)
        if (fragment is RowsSupportFragment) {
            playbackControlsFragment = fragment
        }

        skipButton?.setOnClickListener {
            // Sends the same action id as a glue action, with the button text as label, or an
            // empty label when the text is null.
            actionListener.onAction(R.id.skip_button, skipButton?.text ?: "")
        }
    }

    // endregion

    // region Player Methods

    fun setPlaybackMode(mode: PlaybackMode) {
        // Only a real mode change rebuilds the controls: the glue stores the mode, refreshes its
        // controls, and clears and refills its actions adapter.
        if (mediaPlayerGlue.playbackMode != mode) {
            d1(false, false)

            mediaPlayerGlue.apply {
                if (playbackMode != mode) {
                    playbackMode = mode
                    updateControls()
                    val actionsAdapter = getActionsAdapter()
                    if (actionsAdapter != null) {
                        actionsAdapter.j()
                        addActions(actionsAdapter)
                    }
                }
            }
            // Only ILLICO sets the flag. Other modes leave whatever value the adapter already
            // holds.
            if (mode == PlaybackMode.ILLICO) {
                (mediaPlayerGlue.d as TvPlayerAdapter).skipPrerollOnPlay = true
            }
            f?.a?.c(0, 1)
            // The row update is posted after the actions change, so the playback row redraws with
            // the new controls.
            postPlaybackRowUpdate()
        }
    }

    fun getCurrentPositionSeconds(): Int {
        // Negative positions give 0. Otherwise milliseconds are truncated, so 90,999 ms yields 90
        // seconds.
        val position = mediaPlayerGlue.i()
        return if (position >= 0L) TimeUnit.MILLISECONDS.toSeconds(position).toInt() else 0
    }

    fun getVideoUrl(): String? {
        val adapter = mediaPlayerGlue.d as TvPlayerAdapter
        // Null when the adapter has no media URI yet.
        return adapter.mediaUri?.toString()
    }

    fun pausePlayback() {
        mediaPlayerGlue.d.i()
    }

    /**
     * Calls the player adapter's j() right away if the glue is prepared,
     * otherwise the first time the glue becomes prepared.
     */
    fun runWhenGluePrepared() {
        runWhenPrepared(mediaPlayerGlue)
    }

    /**
     * With a prepared glue, j() runs at once. Otherwise a new listener is added, creating the list
     * if needed, and each unprepared call adds one more listener, so j() runs once per call.
     */
    fun runWhenPrepared(glue: h1.c_2) {
        if (glue.c()) {
            (glue as h1.a_2).d.j()
        } else {
            val callback = RunOnceOnPreparedListener()
            if (glue.c == null) {
                glue.c = ArrayList()
            }
            glue.c.add(callback)
        }
    }

    class RunOnceOnPreparedListener : h1.c_2.a_2() {
        override fun a(glue: h1.c_2) {
            // The listener removes itself before calling j(), so it fires once. If the glue is
            // still unprepared when it is invoked, it stays registered for the next event.
            if (glue.c()) {
                glue.c?.remove(this)
                (glue as h1.a_2).d.j()
            }
        }
    }

    /**
     * Resets the playback information and state, thus ensuring that all
     * UI elements relevant to playback show no user data.
     */
    fun resetPlayback(showLoadingIndicator: Boolean) {
        // Clearing the segment hides the skip button first, so no stale skip label survives the
        // reset.
        updateSkipButton(null)
        mediaPlayerGlue.d.i()
        d.e = true
        d.c()
        if (!showLoadingIndicator) {
            // Reset with empty row.
            adapter = androidx.leanback.widget.ArrayObjectAdapter(androidx.leanback.widget.g_2())
        }
        postPlaybackRowUpdate()
        mediaPlayerGlue.updateControls()
        val adapter = mediaPlayerGlue.d as TvPlayerAdapter
        // stop() and then L(false) are called on the adapter's player after the controls and row
        // are refreshed.
        adapter.player.stop()
        adapter.player.L(false)
    }

    fun setAdjacentEpisodes(previousItem: AdjacentItem?, nextItem: AdjacentItem?) {
        // A null item stores null and marks its action unavailable. Each action is then notified
        // separately so the glue redraws it.
        val previousAction = mediaPlayerGlue.previousEpisodeAction
        previousAction.adjacentItem = previousItem
        mediaPlayerGlue.nextEpisodeAction.adjacentItem = nextItem

        previousAction.isAvailable =
            previousItem?.isAvailable ?: false
        mediaPlayerGlue.notifyActionChanged(previousAction)

        val nextItemAvailable = nextItem?.isAvailable ?: false
        val nextAction = mediaPlayerGlue.nextEpisodeAction
        nextAction.isAvailable =
            nextItemAvailable
        mediaPlayerGlue.notifyActionChanged(nextAction)
    }

    fun updateSkipButton(segment: StreamSegment?) {
        currentSegment = segment
        skipButton?.apply {
            var buttonShouldBeShown = false
            // Types outside these five, and a null segment, give an empty label, which keeps the
            // button hidden.
            val buttonText = segment?.let {
                when (segment.type) {
                    StreamSegment.SegmentType.OPENING_CREDITS -> context.getString(R.string.player__skip_opening_credits_button_title)
                    StreamSegment.SegmentType.SUMMARY -> context.getString(R.string.player__skip_summary_button_title)
                    StreamSegment.SegmentType.END_CREDITS -> context.getString(R.string.player__skip_end_credits_button_title)
                    StreamSegment.SegmentType.WATCH_FULL_PROGRAM -> context.getString(R.string.player__skip_to_full_program_button_title)
                    StreamSegment.SegmentType.NEXT_EPISODE -> context.getString(R.string.player__skip_to_next_episode_button_title)
                    else -> null
                }
            } ?: ""
            text = buttonText
            // The button is shown only with a non-null segment, H false and a non-blank label.
            if (segment != null && !H && !buttonText.isBlank()) {
                buttonShouldBeShown = true
            }

            // Focus is requested only when the button goes from GONE to shown, so repeated calls
            // while it is visible do not take focus again. Accessibility focus is posted to run on
            // a later main-thread pass.
            if (visibility == View.GONE && buttonShouldBeShown) {
                show()
                requestFocus()
                requestAccessibilityFocusHandler.post {
                    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                }
            } else {
                setVisible(buttonShouldBeShown)
            }
        }
    }

    // endregion

    // region Player Customizations

    fun postPlaybackRowUpdate() {
        // m is reset and posted on the view's handler. When the fragment has no view or handler,
        // nothing is posted.
        m.apply {
            a = 0
            b = true
            view?.handler?.post(this)
        }
    }

    inner class MediaMetadataProvider : p5.a_2.f_2 {
        /**
         * Without content or metadata, only the duration is set. For trailers, the media id is the
         * trailer program id, or the program id when that is null. A missing subtitle or image URL
         * becomes an empty string.
         */
        override fun a(player: Player): MediaMetadataCompat {
            val builder = MediaMetadataCompat.Builder()
            val content = currentContent
            content?.metadata?.let { metadata ->
                builder.putString("android.media.metadata.MEDIA_ID",
                        if (isTrailer) content.trailerProgramId ?: metadata.programId else metadata.programId)
                builder.putString("android.media.metadata.TITLE", metadata.title)
                builder.putString("android.media.metadata.DISPLAY_TITLE", metadata.title)
                builder.putString("android.media.metadata.DISPLAY_SUBTITLE", metadata.subtitle ?: "")
                builder.putString("android.media.metadata.DISPLAY_ICON_URI", metadata.imageUrl ?: "")
            }

            builder.putLong("android.media.metadata.DURATION", mediaPlayerGlue.j())
            return builder.build()
        }
    }

    /**
     * Forwarding player that rewinds and pauses instead of stopping,
     * and then ignores the next play command.
     */
    class StopAwareForwardingPlayer(player: Player) : ForwardingPlayer(player) {

        /**
         * Set by every stop() and cleared by the next s() call.
         */
        private var suppressNextPlay: Boolean = false

        /**
         * When the flag is set, this call is dropped once and the flag is cleared. Otherwise it
         * goes to the wrapped player.
         */
        override fun s() {
            if (suppressNextPlay) {
                suppressNextPlay = false
            } else {
                a.s()
            }
        }

        override fun stop() {
            // The seek to 0 and L(false) happen only when Y() is false, but the flag is set in
            // either case.
            if (!Y()) {
                a.p(0L)
                a.L(false)
            }
            suppressNextPlay = true
        }
    }

    inner class CastCustomDataCallback : CastSessionManager.Callback {
        /**
         * The stream type is set before the custom data, so a JSON failure still leaves it set.
         * The error is only logged.
         */
        override fun onPrepareLoad(castConnection: CastConnection) {
            try {
                // Stream type 2 for live streams, 1 otherwise
                if (mediaPlayerGlue.playbackMode.isLiveStream())
                    castConnection.mediaInfo()?.setStreamType(2)
                else
                    castConnection.mediaInfo()?.setStreamType(1)

                // Attach our Json custom data
                castConnection.mediaInfo()?.let { mediaInfo ->
                    val customData = JSONObject(
                        "{ \"isReceiverApp\" : true,\n" +
                        "\"live\" : ${mediaPlayerGlue.playbackMode.isLive()},\n" +
                        "\"trailer\" : $isTrailer,\n" +
                        "\"illico\" : ${mediaPlayerGlue.playbackMode == PlaybackMode.ILLICO} }")
                    mediaInfo.media.writer.setCustomData(customData)
                }
            } catch (e: JSONException) {
                bi.a_2.a.c("Casting intercept: error while writing custom data.")
            }

        }
    }

    // endregion
}
