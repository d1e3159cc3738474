/*
 * Builds and drives a SimpleExoPlayer for one stream or downloaded item, and turns player events
 * into state, tracking calls and error callbacks. setupPlayer creates the player once with a track
 * selector, load control and audio attributes, then calls seekToSeconds, which seeks and reloads
 * through loadMedia. Listener overrides keep isSeekable, playWhenReady and needsPrepare up to
 * date, and the fields inherited from PlayerManager carry that state between calls. release saves
 * the window and resume flag, then drops the player and track selector so the next setupPlayer
 * builds them again. An inner adaptive track selection can cap video bitrate at 1,200,000 when
 * limitBitrate is set.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Clock
import com.google.common.collect.ImmutableList
import com.microsoft.appcenter.crashes.Crashes
import downloads.DownloadHelper
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import logging.Logger
import playercontrols.ArtePlayerControls
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.R
import tv.arte.plus7.presentation.playback.PlayerManager

class PlayerManagerMobile(
        context: Context,
        controls: ArtePlayerControls?,
        bandwidthMeter: BandwidthMeter,
        private val callback: PlayerCallback,
        private var limitBitrate: Boolean,
        private val downloadHelper: DownloadHelper
) : PlayerManager(context, controls, bandwidthMeter) {
    override val isEnabled = true
    /**
     * Mirrors the last play-when-ready value applied or reported, so that onRepeatModeChanged can
     * notify with it.
     */
    private var playWhenReady = false
    private var playerView: CustomPlayerView? = null
    /**
     * A single Window is reused by onTimelineChanged, so no object is allocated on each timeline
     * change.
     */
    private val window by lazy { Timeline.Window() }

    /**
     * Replaces the playlist with one item and prepares it, always clearing needsPrepare.
     */
    fun loadMedia() {
        val mediaUri = Uri.parse(mediaUrl)
        val downloadRequest = (context.applicationContext as ArteSharedApplication).getDownloadRequest(mediaUri)
        val mediaItem = when {
            // A stored download request is used only in offline mode. Its cache key, stream keys
            // and DRM key set id let the item play from the download instead of the network.
            isOffline && downloadRequest != null -> {
                MediaItem.Builder()
                        .setUri(downloadRequest.uri)
                        .setMediaId(downloadRequest.id)
                        .setCustomCacheKey(downloadRequest.customCacheKey)
                        .setMimeType(downloadRequest.mimeType)
                        .setStreamKeys(downloadRequest.streamKeys)
                        .setDrmKeySetId(downloadRequest.keySetId)
                        .build()
            }
            else -> {
                MediaItem.Builder()
                        .setUri(mediaUri)
                        .build()
            }
        }

        // With resetPosition set to !isSeekable, a seekable item keeps the position set just
        // before by seekToSeconds, while a non-seekable one starts at its default position.
        player?.setMediaItems(listOf(mediaItem), !isSeekable)
        needsPrepare = false
        player?.prepare()
    }

    /**
     * Re-prepares after suspendPlayback or an error, then seeks the current window to its default
     * position (C.TIME_UNSET) and starts playing.
     */
    fun restartPlayback() {
        player?.let {
            it.prepare()
            it.seekTo(it.currentWindowIndex, C.TIME_UNSET)
            it.playWhenReady = true
        }
    }

    /**
     * Seeks only when the timeline is seekable, but always reloads the media afterwards, so a call
     * on a non-seekable stream just restarts it from the default position.
     */
    fun seekToSeconds(seconds: Long) {
        val millis = TimeUnit.SECONDS.toMillis(seconds)
        if(isSeekable){
            // C.TIME_UNSET asks the player for the window's default position rather than a time in
            // milliseconds.
            if (seconds == C.TIME_UNSET)
                player?.seekTo(windowIndex, C.TIME_UNSET)
            else
                player?.seekTo(windowIndex, millis)
        }
        loadMedia()
    }

    fun suspendPlayback() {
        // Stops without reset, so the media items stay set and restartPlayback can prepare them
        // again.
        player?.stop(false)
    }

    //region error handling
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Notifies using the player's own current playbackState, not the parameter passed in.
        this.playWhenReady = playWhenReady
        player?.let { notifyPlayState(playWhenReady, it.playbackState, false) }
        callback.onPlaybackChanged()
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Logs only when tracks of that type exist but no renderer supports any of them; with no
        // mapped info yet, nothing is checked.
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
        if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS)
            Logger.e(context.getString(R.string.error_player_unsupported_video))

        if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS)
            Logger.e(context.getString(R.string.error_player_unsupported_audio))
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val lastWindowIndex = timeline.windowCount - 1
        // True only when there is at least one window and the last one is real. An empty timeline
        // gives lastWindowIndex -1, so it is false.
        isSeekable = lastWindowIndex >= 0 && !timeline.getWindow(lastWindowIndex, window).isPlaceholder
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Any other state value besides ended and 1 is ignored here.
            Player.STATE_ENDED -> resetPlayer()
            1 -> {
                controls?.trackStop(true, true)
                handler().removeCallbacks(pendingRunnable)
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        playerListener?.onPositionChanged()
        // The position, or 0 without a player, is divided by the window count
        val index = if (windowCount() == 0) 0 else ((player?.currentPosition ?: 0L) / windowCount()).toInt()
        controls?.trackPositionChange(index)
    }

    /**
     * Picks a string resource for the user and, for decoder failures, a detailed message for
     * reporting. Errors caused by an unknown host only suspend playback, and behind-live-window
     * errors restart from window 0 instead of showing an error.
     */
    override fun onPlayerError(e: ExoPlaybackException) {
        var errorMessage: String? = null
        var tempStringRes = R.string.error__stream_oops

        when (e.type) {
            ExoPlaybackException.TYPE_SOURCE ->
                e.sourceException?.let { sourceException ->
                    when {
                        // This check must stay before the HttpDataSourceException branch, since
                        // InvalidResponseCodeException is a subclass of HttpDataSourceException.
                        sourceException is HttpDataSource.InvalidResponseCodeException ->
                            tempStringRes = R.string.error__server_not_available_text
                        sourceException is HttpDataSource.HttpDataSourceException && sourceException.cause is UnknownHostException -> {
                            // Returns before needsPrepare is set, so nothing is reported or shown
                            // and the player simply stays stopped.
                            suspendPlayback()
                            return
                        }
                    }
                }

            // Only errorMessage is filled here; tempStringRes stays the generic stream message.
            ExoPlaybackException.TYPE_RENDERER -> {
                val decoderInitializationException = e.rendererException
                if (decoderInitializationException is MediaCodecRenderer.DecoderInitializationException) {
                    errorMessage = when {
                        // Without diagnostic info, the message depends on the cause: a failed
                        // decoder query, a missing secure decoder or a missing decoder for the
                        // mime type.
                        decoderInitializationException.diagnosticInfo == null ->
                            when {
                                decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException -> context.getString(R.string.error_player_querying_decoders)
                                decoderInitializationException.secureDecoderRequired -> context.getString(R.string.error_player_no_secure_decoder, decoderInitializationException.mimeType)
                                else -> context.getString(R.string.error_player_no_decoder, decoderInitializationException.mimeType)
                            }
                        else -> context.getString(R.string.error_player_instantiating_decoder, decoderInitializationException.diagnosticInfo)
                    }
                }
            }

            else -> tempStringRes = R.string.error__playback
        }

        // Marks the player as needing preparation, so a later setupPlayer call seeks and reloads.
        needsPrepare = true

        // The type test runs first, so sourceException is read only for source errors. The
        // exception and each of its causes are then searched for BehindLiveWindowException.
        val behindLiveWindow = e.type == ExoPlaybackException.TYPE_SOURCE &&
                (sequenceOf(e.sourceException) + generateSequence(e.sourceException) { it.cause }).any { it is BehindLiveWindowException }

        if (behindLiveWindow) {
            controls?.trackStop(true, true)
            Logger.warn(e, "Trying to recover from ")
            windowIndex = 0
            // When seekable, this seeks window 0 to its default position, the live edge, and then
            // always reloads the media.
            seekToSeconds(C.TIME_UNSET)
        } else {
            controls?.trackError(true)
            playerView?.showError()

            // A decoder message wins; otherwise the cause's message is used, and with neither
            // nothing is logged or sent to Crashes.
            val error = when {
                errorMessage != null -> errorMessage
                e.cause != null -> e.cause?.message
                else -> null
            }

            if (error != null) {
                Logger.report(error)
                val tempError = RuntimeException(error)
                Crashes.trackError(tempError)
            }

            callback.onPlaybackError(tempStringRes)
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        player?.let { notifyPlayState(playWhenReady, it.playbackState, false) }
        callback.onPlaybackChanged()
    }
    //endregion

    override fun release() {
        player?.apply {
            resumeOnLoad = playWhenReady
            windowIndex = currentWindowIndex
            release()
        }
        // Nulling both forces the next setupPlayer to build a new player and selector.
        player = null
        trackSelector = null
    }

    //region way to stream
    fun setupPlayer(playerView: CustomPlayerView, url: String?, isOffline: Boolean, positionSeconds: Long, resumeOnLoad: Boolean) {
        // A null url leaves everything unchanged, including resumeOnLoad and the player.
        if (url == null) return

        // Read before mediaUrl is replaced, so it is true only when no URL was set before this
        // call.
        val needsNewMediaSource = mediaUrl.isNullOrEmpty()
        if (url != mediaUrl) {
            mediaUrl = url
            needsPrepare = true
            // With resumeOnLoad set, the old stream keeps playing until seekToSeconds reloads the
            // new one.
            if (!resumeOnLoad)
                player?.stop(false)
        }

        this.isOffline = isOffline
        this.resumeOnLoad = resumeOnLoad
        // The player, its listeners and the view binding are made only here, so on later calls the
        // playerView argument is not bound again.
        if (player == null) {
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, DefaultExtractorsFactory())
            val trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(/* context= */context).build()
            val adaptiveTrackSelectionFactory = CappedAdaptiveTrackSelectionFactory()
            val trackSelector = DefaultTrackSelector(/* context= */context, adaptiveTrackSelectionFactory).apply {
                // Caps video at 1,200,000 through the selector parameters.
                // CappedAdaptiveTrackSelection applies the same cap again during adaptation.
                if (limitBitrate)
                    setParameters(trackSelectorParameters.buildUpon().setMaxVideoBitrate(1_200_000))
            }

            val renderersFactory = DefaultRenderersFactory(context)

            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .setUsage(C.USAGE_MEDIA)
                    .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
                    .build()

            // On low-memory devices, buffering goes from 10,000 ms minimum to minOf(25,000,
            // 10,000) = 10,000 ms maximum. Playback starts after 2,500 ms, or 5,000 ms after a
            // rebuffer, and the allocator trims its memory on reset.
            val loadControl = if (ArteSharedApplication.isLowMemoryDevice())
                DefaultLoadControl.Builder()
                        .setAllocator(DefaultAllocator(/* trimOnReset= */true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                        .setBufferDurationsMs(
                                10_000,
                                minOf(25_000, 10_000),
                                2_500,
                                5_000
                        )
                        .setTargetBufferBytes(C.LENGTH_UNSET)
                        .setPrioritizeTimeOverSizeThresholds(/* prioritizeTimeOverSizeThresholds= */false)
                        .build()
            else
                DefaultLoadControl()

            player = SimpleExoPlayer.Builder(context, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeter)
                    .build().apply {
                        setAudioAttributes(audioAttributes, /* handleAudioFocus= */true)
                        addListener(this@PlayerManagerMobile)
                        // Inside apply, this is the new player, not the manager, so the player is
                        // registered with the download helper.
                        downloadHelper.addListener(this)
                    }

            needsPrepare = true

            playerView.player = player
            playerView.setVideoTrackerOnController(controls)
            this.playerView = playerView
            this.trackSelector = trackSelector
        }

        // Plays when resumeOnLoad is set, or when a URL was already present and isNetworkBlocked()
        // is true.
        playWhenReady = (!needsNewMediaSource && isNetworkBlocked()) || resumeOnLoad
        player?.playWhenReady = playWhenReady
        // Seeking also reloads, so a new URL, a new player or an earlier error leads to a fresh
        // load at positionSeconds.
        if (needsPrepare) seekToSeconds(positionSeconds)
    }
    //endregion

    fun pausePlayback() {
        player?.playWhenReady = false
    }

    fun resumePlayback() {
        player?.playWhenReady = true
    }

    /**
     * onPlaybackError receives a string resource id; onPlaybackChanged follows play-state and
     * repeat-mode changes.
     */
    interface PlayerCallback {
        fun onPlayerReady()
        fun onPlaybackError(errorMessageRes: Int)
        fun onPlaybackChanged()
    }

    /**
     * An inner class that passes 10,000/25,000/25,000 ms to the adaptive factory and keeps them,
     * so each selection it creates uses the same values.
     */
    private inner class CappedAdaptiveTrackSelectionFactory(
            private val minDurationForQualityIncreaseMs: Int = 10_000,
            private val maxDurationForQualityDecreaseMs: Int = 25_000,
            private val minDurationToRetainAfterDiscardMs: Int = 25_000,
            private val bandwidthFraction: Float = AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION,
            private val bufferedFractionToLiveEdge: Float = AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
            private val clock: Clock = Clock.DEFAULT
    ) : AdaptiveTrackSelection.Factory(
            minDurationForQualityIncreaseMs,
            maxDurationForQualityDecreaseMs,
            minDurationToRetainAfterDiscardMs,
            bandwidthFraction,
            bufferedFractionToLiveEdge,
            clock
    ) {
        override fun createAdaptiveTrackSelection(
                group: TrackGroup,
                tracks: IntArray,
                type: Int,
                bandwidthMeter: BandwidthMeter,
                adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
        ): AdaptiveTrackSelection =
                CappedAdaptiveTrackSelection(
                        group,
                        tracks,
                        type,
                        bandwidthMeter,
                        minDurationForQualityIncreaseMs.toLong(),
                        maxDurationForQualityDecreaseMs.toLong(),
                        minDurationToRetainAfterDiscardMs.toLong(),
                        bandwidthFraction,
                        bufferedFractionToLiveEdge,
                        adaptationCheckpoints,
                        clock
                )
    }

    /**
     * As an inner class, it reads the manager's limitBitrate on every format check.
     */
    private inner class CappedAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            minDurationForQualityIncreaseMs: Long,
            maxDurationForQualityDecreaseMs: Long,
            minDurationToRetainAfterDiscardMs: Long,
            bandwidthFraction: Float,
            bufferedFractionToLiveEdge: Float,
            adaptationCheckpoints: List<AdaptiveTrackSelection.AdaptationCheckpoint>,
            clock: Clock
    ) : AdaptiveTrackSelection(
            group,
            tracks,
            type,
            bandwidthMeter,
            minDurationForQualityIncreaseMs,
            maxDurationForQualityDecreaseMs,
            minDurationToRetainAfterDiscardMs,
            bandwidthFraction,
            bufferedFractionToLiveEdge,
            adaptationCheckpoints,
            clock
    ) {
        /**
         * The cap is the smaller of the estimated bitrate and, when limited, 1,200,000. For
         * example, with limitBitrate set and an estimate of 3,000,000, a 1,500,000 track is
         * refused. Without the limit and an estimate of 800,000, a 1,000,000 track is refused.
         */
        override fun canSelectFormat(format: Format, trackBitrate: Int, effectiveBitrate: Long): Boolean {
            val effectiveMaxBitRate = minOf(if (limitBitrate) 1_200_000L else Long.MAX_VALUE, effectiveBitrate)
            return trackBitrate <= effectiveMaxBitRate
        }
    }
}
