package tv.arte.plus7.mobile.presentation.playback

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.cast.CastPlaybackController
import app.playback2.AudioPlaybackData
import app.playback2.SubtitlePlaybackData
import app.tracking.ContentVideoTracker
import app.program.Zone
import sst.model.FrontendContextPlayer
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import device.DeviceInfo
import tv.arte.plus7.core.ui.playback.WarningInfo
import tv.arte.plus7.core.ui.view.PlayerAspectRatioLayout
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import app.playback.model.TrackInfo
import stream.StreamVariant
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.mobile.presentation.playback.dialog.AudioSubtitleDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.BasePlayerBottomDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.MoreOptionsDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.MultiAudioSubtitleDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.PlayerSettingsBottomDialog
import tv.arte.plus7.playback.PlaybackSpeed

/**
 * Base of the player fragments (details and live). It holds the player view, the controller of
 * the player service's session and the picture-in-picture, fullscreen and remote-session state
 * that the hosting activity, its parent fragment and the player's listeners read.
 */
abstract class PlaybackCallbacks : Fragment(), BasePlayerControlView.ButtonClickedListener,
    MoreOptionsDialog.OnOptionSelectedListener, PlaybackSpeedDialog.OnSpeedSelectedListener,
    PlayerSettingsBottomDialog.ResolutionListener, AudioSubtitleDialog.Listener,
    BasePlayerBottomDialog.OnDialogDismissedListener {

    /**
     * Implemented by the parent details/live fragment: what the player asks of the page around it.
     */
    interface Listener {
        fun exitFullscreen(hasFocus: Boolean, isResumed: Boolean)
        fun setFullscreen(fullscreen: Boolean)
        fun updateSidePadding(isTrailer: Boolean)
        fun seekToChapter(index: Int)
        fun setChapterVisibility(isVisible: Boolean, isConcert: Boolean)
        fun setPlaylist(warningInfoList: List<WarningInfo>?)
        fun bindChapters(zone: Zone?)
        fun resetScroll()
        fun onStopPlayback()
        fun playProgram(programId: String, isLive: Boolean, openDetails: Boolean, trailer: Boolean)
    }

    /** The view model the player shares with its parent fragment. */
    abstract val playbackViewModel: BasePlayerViewModel

    val playerViewModel: BasePlayerViewModel
        get() = playbackViewModel

    lateinit var playerViewMobile: CustomPlayerView
    lateinit var playbackRoot: PlayerAspectRatioLayout

    /** Turns double taps on the player into seeks; created with the player view. */
    lateinit var fastForwardOverlay: FastForwardOverlay

    /** Connects to the player service's session; created with the player view. */
    lateinit var mediaControllerManager: MobilePlayerController

    /** Drives the media on the cast device while a cast session is connected. */
    var castPlaybackController: CastPlaybackController? = null

    /** Shows the video ads of an ad break over the player; null while no ad break is set up. */
    var vAdsManager: VideoAdsManager? = null

    /** What the player tells the ads of an ad break about the window it plays in. */
    interface VideoAdsManager {
        fun transitionToFullScreen(fullscreen: Boolean)
        fun updateFullScreenState(fullscreen: Boolean, animate: Boolean)
    }

    /** Turns the player fullscreen when the device is rotated; paused while in picture-in-picture. */
    lateinit var fullScreenListener: OrientationEventListener

    /** What played before a trailer was started in its place. */
    var lastProgram: LastProgram? = null

    /** The login screen shown over the player when a logged-out user asks for a favourite. */
    var loginHint: LoginFragment? = null

    /** Set when a new program replaces one that is still playing. */
    var isSwitchingProgram = false
    var startInFullscreen = false
    var isClosed = false
    var isLeavingExpanded = false
    var isPipMinimized = false
    var adBreakStartedBefore = false
    var waitingForLogin = false
    var isToolbarEnabled = false

    /** The last network state seen; null until the first one arrives. */
    var networkStatus: NetworkStatus? = null

    /** Set by the fragment component when the player fragment is attached. */
    lateinit var deviceInfo: DeviceInfo
    lateinit var networkWatcher: NetworkWatcher
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var serverTime: ServerTimeProvider
    lateinit var airshipSDK: AirshipSDK

    val playActionTitle: String
        get() = getString(R.string.action__playback_start)

    val listener: Listener?
        get() = parentFragment as? Listener

    fun getArteActivity(): ArteActivity? = activity as? ArteActivity

    /** The session of the player service while a controller is connected to it. */
    val playbackSession: MediaController?
        get() = if (::mediaControllerManager.isInitialized) mediaControllerManager.controller else null

    /** True while the session plays or is about to (buffering with play requested). */
    fun isPlaybackActive(): Boolean {
        if (!::mediaControllerManager.isInitialized) return false
        val controller = mediaControllerManager.controller ?: return false
        return controller.playWhenReady &&
                controller.playbackState != Player.STATE_IDLE &&
                controller.playbackState != Player.STATE_ENDED
    }

    /** The connected cast session, if the media plays on a cast device. */
    private fun currentCastSession(): CastSession? = try {
        CastContext.getSharedInstance(requireContext()).sessionManager.currentCastSession?.takeIf { it.isConnected }
    } catch (e: Exception) {
        // No cast framework on this device.
        null
    }

    /** A remote session is one where the media plays on a cast device. */
    fun isRemoteSession(): Boolean = currentCastSession() != null

    /** Starts (stop=false) or stops the media on the cast device. */
    fun resumeRemoteSession(stop: Boolean) {
        val client = currentCastSession()?.remoteMediaClient ?: return
        if (stop) client.stop() else client.play()
    }

    fun setPaused(paused: Boolean, fromUser: Boolean) {
        if (!::mediaControllerManager.isInitialized) return
        mediaControllerManager.withController { if (paused) it.pause() else it.play() }
        if (fromUser) refreshPlayerUi()
    }

    fun pausePlayback() = setPaused(true, false)

    /** Stops the media in the player service's session. */
    fun stopPlayer() {
        if (::mediaControllerManager.isInitialized) mediaControllerManager.withController(StopControllerAction())
    }

    /** Stops the current media so that the next program starts from a clean player. */
    fun prepareForNewProgram() {
        isSwitchingProgram = isPlaybackActive()
        stopPlayer()
    }

    fun refreshPlayerUi() {
        if (::playerViewMobile.isInitialized) playerViewMobile.resetControls()
    }

    /** True while the hosting activity shows in the picture-in-picture window. */
    val isInPictureInPicture: Boolean
        get() = activity?.isInPictureInPictureMode == true

    /** The player offers picture-in-picture where the device has it. */
    fun canShowPip(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /** The controls' PiP button is shown where picture-in-picture can be had and the player is not in it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewMobile.controller?.setPipButtonVisibility(!isInPictureInPicture && canShowPip())
    }

    /** The player leaves for the picture-in-picture window, whose action pauses what plays or plays what is paused. */
    fun enterPictureInPicture() {
        val host = activity ?: return
        if (isPlaybackActive()) resumeFromPip() else updatePictureInPictureActions(R.drawable.ic_pip_play, 2, 2, playActionTitle)
        host.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    /** Back in the window after picture-in-picture was dismissed: the actions offer pause again. */
    fun resumeFromPip() {
        isPipMinimized = false
        updatePictureInPictureActions(R.drawable.ic_pip_pause, 1, 1, getString(R.string.action__playback_pause))
    }

    /**
     * Gives the picture-in-picture window one action; a tap broadcasts "media_control" with the
     * control type, which the player activity handles.
     */
    fun updatePictureInPictureActions(iconRes: Int, requestCode: Int, controlType: Int, title: String) {
        val host = activity ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val intent = Intent("media_control").setPackage(host.packageName).putExtra("control_type", controlType)
        val pendingIntent = PendingIntent.getBroadcast(host, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        val action = RemoteAction(Icon.createWithResource(host, iconRes), title, title, pendingIntent)
        host.setPictureInPictureParams(PictureInPictureParams.Builder().setActions(listOf(action)).build())
    }

    /** Leaves fullscreen and tells the page to show the details below the player again. */
    fun transitionToPortrait(animate: Boolean) {
        if (::playerViewMobile.isInitialized) playerViewMobile.setSystemUiVisibility(false)
        listener?.setFullscreen(false)
        if (animate) listener?.resetScroll()
    }

    /**
     * Back leaves fullscreen first; returns true when the press was consumed here.
     * [fromPip] tells whether the press came while in picture-in-picture.
     */
    fun handleBackNavigation(fromPip: Boolean): Boolean {
        val host = activity ?: return false
        if (!fromPip && host.requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            host.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            transitionToPortrait(true)
            return true
        }
        return false
    }

    open fun onExtraHook() {}

    /** The media reached its end: the view model shows the end state. */
    fun onPlaybackEnded() {
        playerViewModel.finishPlayback()
    }

    /** The languages of the audio and subtitle tracks now playing; null when none is known. */
    var audioTrackName: String? = null
    var subtitleTrackName: String? = null

    fun setTrackNames(audio: String?, subtitle: String?) {
        audioTrackName = audio
        subtitleTrackName = subtitle
    }

    /** Hands the playing tracks to the measurement payload. */
    fun setTrackData(audio: AudioPlaybackData?, subtitle: SubtitlePlaybackData?) {
        if (!::mediaControllerManager.isInitialized) return
        (mediaControllerManager.playbackTracker as? ContentVideoTracker)?.agfAnalytics?.updatePayload {
            copy(audioTrack = audio, subtitleTrack = subtitle)
        }
    }

    /** Reports a playback action (start, pause, stop, ...) to the server-side tracking. */
    fun trackAction(action: SSTAction, frontendContextPlayer: FrontendContextPlayer) {
        playerViewModel.serverSideTrackingRepository.trackPlayback(action, frontendContextPlayer, null)
    }

    /**
     * The buttons of the player's controls: more options opens the options sheet, the speed button
     * the speed picker. Their sheets are this fragment's children, so this fragment hears their picks.
     */
    override fun onButtonClicked(buttonId: Int) {
        when (buttonId) {
            R.id.player_more_options_button -> showMoreOptions()
            R.id.player_speed_button -> showPlaybackSpeedDialog()
            R.id.player_pip_button -> enterPictureInPicture()
        }
    }

    /**
     * The options of the playing media: the player settings, its speed, and its audio and subtitle
     * tracks where the session's tracks offer a choice.
     */
    fun showMoreOptions() {
        if (!::mediaControllerManager.isInitialized) return
        val speed = PlaybackSpeed.fromSpeed(playbackSession?.playbackParameters?.speed ?: PlaybackSpeed.DEFAULT.speed)
        val options = arrayListOf(PlayerOption.MoreOptions, PlayerOption.PlaybackSpeed(getString(speed.label)))
        mediaControllerManager.getTrackOptions(C.TRACK_TYPE_AUDIO)?.let { audio ->
            options.add(PlayerOption.Audio(R.string.player_header_audio, audio.tracks.firstOrNull { it.isSelected }?.label ?: ""))
        }
        mediaControllerManager.getTrackOptions(C.TRACK_TYPE_TEXT)?.let { subtitles ->
            options.add(PlayerOption.Subtitle(subtitles.tracks.firstOrNull { it.isSelected }?.label ?: ""))
        }
        playerViewMobile.setMoreOptionsButtonSelection(true)
        MoreOptionsDialog().apply { arguments = bundleOf("OPTIONS_EXTRA" to options) }
            .show(childFragmentManager, "MORE_OPTIONS_TAG")
    }

    fun showPlaybackSpeedDialog() {
        PlaybackSpeedDialog.show(childFragmentManager, playbackSession?.playbackParameters?.speed ?: PlaybackSpeed.DEFAULT.speed)
    }

    /** Lists the session's tracks of [trackType] (audio or text) to pick one. */
    fun showTrackDialog(trackType: Int) {
        val tracks = mediaControllerManager.getTrackOptions(trackType) ?: return
        MultiAudioSubtitleDialog().apply { arguments = bundleOf("MULTI_AUDIO_SELECTION_EXTRA" to tracks) }
            .show(childFragmentManager, "AUDIO_SUBTITLE_TAG")
    }

    override fun onOptionSelected(option: PlayerOption) {
        when (option) {
            is PlayerOption.MoreOptions -> PlayerSettingsBottomDialog().show(childFragmentManager, "PLAYER_SETTINGS_TAG")
            is PlayerOption.PlaybackSpeed -> showPlaybackSpeedDialog()
            is PlayerOption.Audio -> showTrackDialog(C.TRACK_TYPE_AUDIO)
            is PlayerOption.Subtitle -> showTrackDialog(C.TRACK_TYPE_TEXT)
            is PlayerOption.ZoomInOrOut -> Unit
        }
    }

    /** The options sheet was closed without a pick. */
    override fun onDismissed() {
        if (::playerViewMobile.isInitialized) playerViewMobile.setMoreOptionsButtonSelection(false)
    }

    /** The session plays at the picked speed; live and other fixed-speed modes stay at the default. */
    override fun onSpeedSelected(speed: Float) {
        if (!::mediaControllerManager.isInitialized) return
        val mode = playerViewModel.playbackMode.value ?: PlaybackMode.NORMAL
        mediaControllerManager.withController { mediaControllerManager.applyPlaybackSpeed(PlaybackSpeed.fromSpeed(speed), mode) }
    }

    /** The quality picked in the player settings caps the video size the session's player selects. */
    override fun onResolutionSelected(resolution: VideoResolution) {
        if (!::mediaControllerManager.isInitialized) return
        mediaControllerManager.withController { controller ->
            controller.trackSelectionParameters = controller.trackSelectionParameters.buildUpon()
                .setMaxVideoSize(resolution.width, resolution.height)
                .build()
        }
    }

    /** Another audio version of the program: its stream replaces the playing one at the same position. */
    override fun onAudioSelected(selectionModel: Parcelable) {
        val variant = selectionModel as? StreamVariant ?: return
        mediaControllerManager.withController { controller ->
            val item = controller.currentMediaItem ?: return@withController
            controller.setMediaItem(item.buildUpon().setUri(variant.url).build(), controller.currentPosition)
            controller.prepare()
        }
    }

    /**
     * A track of the session's audio or text tracks. The first subtitle row stands for no subtitles
     * (group -2) or for the automatic choice (group -1, when a group holds several tracks).
     */
    override fun onSubtitleSelected(subtitleTrack: TrackInfo) {
        mediaControllerManager.withController { controller ->
            val group = controller.currentTracks.groups.getOrNull(subtitleTrack.groupIndex)
            val parameters = controller.trackSelectionParameters.buildUpon()
            when {
                group != null -> parameters.setTrackTypeDisabled(group.type, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
                subtitleTrack.groupIndex == -1 -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                else -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            }
            controller.trackSelectionParameters = parameters.build()
        }
    }

    internal class BackPressCallback(
        private val playbackCallbacks: PlaybackCallbacks
    ) : OnBackPressedCallback(
        /* enabled = */ true
    ) {
        /**
         * Registered enabled, so it receives back presses until it is disabled or removed.
         */
        override fun handleOnBackPressed() {
            // Finish the activity only if the fragment is not handling the back press
            if (playbackCallbacks.handleBackNavigation(false)) return

            // Reached only when handleBackNavigation(false) returned false.
            playbackCallbacks.requireActivity().finish()
        }
    }
}

/** True when the player's queue holds a media item of [programId]. */
fun Player.containsProgram(programId: String): Boolean =
    (0 until mediaItemCount).any { getMediaItemAt(it).mediaId == programId }
