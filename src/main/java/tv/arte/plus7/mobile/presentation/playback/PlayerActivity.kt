/*
 * Hosts the player screen: it reads the launching intent's extras and adds either a details-style
 * or a live-style fragment to the container under the tag "PLAYER_FRAGMENT_TAG". Later steps find
 * that fragment by tag to route picture-in-picture changes, broadcast media controls and
 * base-class hooks into its embedded player. A new intent either replaces the tagged fragment when
 * it is missing or of the wrong kind, or asks the existing one to load the new program. A receiver
 * registered in onCreate and unregistered in onDestroy pauses or resumes from PiP actions and
 * closes the screen on a language change. Finishing after onStop, outside PiP and not on a live
 * fragment, launches a home activity first.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import logging.AppLogger
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment

class PlayerActivity : InjectablePlayerActivity() {

    /**
     * The deeplink origin and language come from the intent and are only handed on to newly
     * created details fragments.
     */
    private var deeplinkSource: String? = null
    private var deeplinkLanguage: RequestParamValues.Lang? = null

    /**
     * Stays DETAILS until readIntentExtras runs; it picks which fragment kind onCreate and
     * onNewIntent create.
     */
    private var playerType: PlayerType = PlayerType.DETAILS
    private var programId = ""

    /**
     * Both are -1 when the intent has no value; illicoPosition goes to live fragments, position to
     * details fragments and loadDetails.
     */
    private var illicoPosition = -1
    private var position = -1

    /**
     * While online, a non-empty URL makes onCreate postpone the enter transition; the URL is
     * passed to the details fragment as transitionImageUrl.
     */
    private var imageUrl: String? = null
    private var isFullscreen = false

    private var configUrl: String? = null

    /**
     * Public and overwritten from the intent on each readIntentExtras call; nothing in this class
     * reads it.
     */
    var startDownload = false

    /**
     * True from onStop until the next onCreate or onNewIntent; finish uses it to decide whether to
     * open home.
     */
    private var isStopped = false

    /**
     * Set only when PiP is left while the player is just CREATED or the activity is finishing, so
     * finish then skips opening home.
     */
    private var skipHomeOnFinish = false
    /**
     * isRegistered guards registration in onCreate and unregistration in onDestroy so neither
     * happens twice.
     */
    private val mediaControlReceiver = object : BroadcastReceiver() {
        var isRegistered = false
        override fun onReceive(context: Context, receiverIntent: Intent?) {
            // Null intents and any action other than these two are ignored.
            if (receiverIntent == null || receiverIntent.action != "media_control" && receiverIntent.action != "language_changed") return
            if (receiverIntent.action == "language_changed") {
                finish()
            } else {
                // control_type 1 pauses and swaps the PiP action to play, 2 resumes and leaves
                // PiP; a missing extra reads as 0 and, like any other value, does nothing.
                when (receiverIntent.getIntExtra("control_type", 0)) {
                    // Pausing needs an attached player, but the transition state and PiP actions
                    // are updated either way.
                    1 -> findPlayerFragment()?.playerFragment?.let { playback ->
                        if (playback.playerViewModel.isPlayerAttached()) {
                            playback.mediaControllerManager.controller?.pause()
                        }
                        playback.mediaControllerManager.updateTransitionState(MobilePlayerController.TransitionState.CompletedPicInPic)
                        playback.updatePictureInPictureActions(
                            R.drawable.ic_pip_play,
                            2,
                            2,
                            playback.playActionTitle
                        )
                    }

                    // Resuming also needs an attached player; the canceled transition state and
                    // resumeFromPip run regardless.
                    2 -> findPlayerFragment()?.playerFragment?.let { playback ->
                        if (playback.playerViewModel.isPlayerAttached()) {
                            playback.setPaused(false, true)
                        }
                        playback.mediaControllerManager.updateTransitionState(MobilePlayerController.TransitionState.CanceledPicInPic)
                        playback.resumeFromPip()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(tv.arte.plus7.core.ui.R.layout.activity_playback)

        // Fragments are added only on a fresh start: after recreation the fragment manager
        // restores the tagged fragment, and since readIntentExtras is skipped, the fields keep
        // their defaults.
        if (savedInstanceState == null) {
            readIntentExtras()

            when (playerType) {
                PlayerType.DETAILS,
                PlayerType.TRAILER,
                PlayerType.CLIP -> {
                    // The enter transition is postponed only when online and an image URL exists;
                    // otherwise the activity enters at once.
                    if (networkWatcher.connectionState.value is NetworkStatus.Online && !imageUrl.isNullOrEmpty()) {
                        window.allowEnterTransitionOverlap = true
                        supportPostponeEnterTransition()
                    }
                    supportFragmentManager.commit {
                        add(
                            tv.arte.plus7.core.ui.R.id.container,
                            DetailsFragment.Factory.newInstance(
                                programId,
                                playerType = playerType,
                                position = position,
                                deeplinkLanguage = deeplinkLanguage,
                                deeplinkSource = deeplinkSource,
                                transitionImageUrl = imageUrl,
                                watchFullscreen = isFullscreen,
                                configUrl = configUrl
                            ),
                            "PLAYER_FRAGMENT_TAG"
                        )
                    }
                }

                // Live and ILLICO use illicoPosition instead of position; any other type adds no
                // fragment and leaves the container empty.
                PlayerType.LIVE,
                PlayerType.ILLICO -> {
                    supportFragmentManager.commit {
                        add(
                            tv.arte.plus7.core.ui.R.id.container,
                            LiveFragment.Factory.newInstance(
                                programId,
                                playerType,
                                position = illicoPosition,
                            ),
                            "PLAYER_FRAGMENT_TAG"
                        )
                    }
                }

                else -> Unit
            }
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        val filter = IntentFilter().apply {
            addAction("media_control")
            addAction("language_changed")
        }
        with(mediaControlReceiver) {
            if (!isRegistered) {
                ContextCompat.registerReceiver(this@PlayerActivity, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            isRegistered = true
        }
        isStopped = false
    }

    override fun onDestroy() {
        // The flag check matters because unregistering a receiver that was never registered
        // throws.
        with(mediaControlReceiver) {
            if (isRegistered) {
                unregisterReceiver(this)
                isRegistered = false
            }
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        readIntentExtras()

        when (playerType) {
            PlayerType.DETAILS,
            PlayerType.TRAILER,
            PlayerType.CLIP -> {

                // A tagged fragment of the other kind, such as a LiveFragment when a DETAILS
                // intent arrives, casts to null and gets replaced.
                val detailsFragment =
                    supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as? DetailsFragment
                if (detailsFragment == null) {
                    supportFragmentManager.commit {
                        replace(
                            tv.arte.plus7.core.ui.R.id.container,
                            DetailsFragment.Factory.newInstance(
                                programId,
                                playerType = playerType,
                                position = position,
                                deeplinkLanguage = deeplinkLanguage,
                                deeplinkSource = deeplinkSource,
                                transitionImageUrl = imageUrl,
                                watchFullscreen = isFullscreen,
                                configUrl = configUrl
                            ),
                            "PLAYER_FRAGMENT_TAG"
                        )
                    }
                } else {
                    val notificationClicked = intent.getBooleanExtra("NOTIFICATION_CLICKED_KEY", false)
                    // The requested program is already loaded and playing
                    val isAlreadyPlaying = detailsFragment.playerViewModel.programId == programId &&
                            detailsFragment.playerFragment?.let { player ->
                                player.isPlaybackActive() && player.playbackSession?.containsProgram(programId) == true
                            } == true
                    // Reloading is skipped when the same program is active in the session or a
                    // notification was tapped; for example, the same programId with a stopped
                    // player still reloads.
                    if (!isAlreadyPlaying && !notificationClicked) {
                        detailsFragment.playerFragment?.let { player ->
                            if (player.isPlaybackActive()) {
                                // isSwitchingProgram is set only when something is playing;
                                // startInFullscreen follows the new intent either way.
                                player.isSwitchingProgram = true
                            }
                            player.startInFullscreen = isFullscreen
                        }
                        // The existing fragment is reused and only its view model is told to load.
                        detailsFragment.playerViewModel.loadDetails(programId, playerType, position, null)
                    }
                }
            }

            PlayerType.LIVE,
            PlayerType.ILLICO -> {
                val liveFragment =
                    supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as? LiveFragment
                if (liveFragment == null) {
                    supportFragmentManager.commit {
                        replace(
                            tv.arte.plus7.core.ui.R.id.container,
                            LiveFragment.Factory.newInstance(
                                programId,
                                playerType,
                                illicoPosition,
                            ),
                            "PLAYER_FRAGMENT_TAG"
                        )
                    }
                } else if (!intent.getBooleanExtra("NOTIFICATION_CLICKED_KEY", false)) {
                    // A notification tap leaves the live player untouched; otherwise the player is
                    // prepared before the view model loads.
                    liveFragment.playerFragment?.prepareForNewProgram()
                    liveFragment.playerViewModel.load(programId, playerType)
                }
            }

            else -> Unit
        }
        isStopped = false
    }

    /**
     * Every path calls super exactly once: directly on the two return paths, otherwise at the end.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        findPlayerFragment()?.playerFragment?.let { player ->
            player.view?.findViewById<ConstraintLayout>(R.id.content)?.let {
                it.findViewById<FrameLayout>(tv.arte.plus7.core.ui.R.id.playerViewWrapper)?.let { parent ->
                    val params = parent.layoutParams
                    if (isInPictureInPictureMode) {
                        // -1 is MATCH_PARENT, letting the player fill the PiP window; leaving PiP
                        // sets the height back to 0.
                        params?.height = -1
                    } else {
                        params?.height = 0
                    }
                    parent.layoutParams = params
                }
            }
            if (isInPictureInPictureMode) {
                player.playerViewMobile.setSystemUiVisibility(true)
                // The base activity's network display keeps no state to reset: it collects afresh,
                // and shows the current state, on every resume.
                if (!player.isClosed) {
                    // Ads are switched out of fullscreen only while the player is not closed.
                    player.vAdsManager?.transitionToFullScreen(false)
                }
            } else {
                // Leaving PiP while the player fragment is only CREATED or the activity is
                // finishing ends the activity instead of restoring the layout.
                if (player.lifecycle.currentState == Lifecycle.State.CREATED || player.activity?.isFinishing == true) {
                    (player.activity as? PlayerActivity)?.skipHomeOnFinish = true
                    player.activity?.finish()
                    super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
                    return
                }
                // On a normal return from PiP, this flag is set before the system UI and PiP state
                // are reset.
                player.isLeavingExpanded = true

                player.playerViewMobile.setSystemUiVisibility(false)
                player.playbackRoot.setIsInPIP(false)
                // A minimized PiP skips re-enabling the fullscreen listener and the portrait
                // transition; after an ad break, portrait is entered with false and the ad manager
                // is told fullscreen ended.
                if (!player.isPipMinimized) {
                    player.fullScreenListener.enable()
                    if (player.adBreakStartedBefore) {
                        player.transitionToPortrait(false)
                        player.vAdsManager?.updateFullScreenState(false, false)
                    } else {
                        player.transitionToPortrait(true)
                    }
                }

                super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
                return
            }
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onStop() {
        isStopped = true
        super.onStop()
    }

    /**
     * Home opens only when all four conditions hold; for example, finishing from the visible
     * screen skips it because isStopped is false.
     */
    override fun finish() {
        if (!skipHomeOnFinish
            && isStopped
            && !isInPictureInPictureMode
            && supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") !is LiveFragment
        ) {
            // is_mobile_large picks which home activity to open; FLAG_ACTIVITY_NEW_TASK starts it
            // in a task of its own.
            startActivity(
                Intent(
                    this,
                    if (resources.getBoolean(tv.arte.plus7.core.ui.R.bool.is_mobile_large)) HomeActivityMobile::class.java else HomeActivityPortraitMobile::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        super.finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back dispatcher so it runs the same callbacks as
        // back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * These three base-class hooks do nothing when no BasePlayerDetailsFragment is tagged.
     */
    override fun pausePlayback() {
        findPlayerFragment()?.playerFragment?.let {
            it.pausePlayback()
        }
    }

    override fun onDismissed() {
        findPlayerFragment()?.let {
            // Unlike the other hooks, this acts on the tagged fragment itself rather than its
            // player.
            it.showLoading(false)
        }
    }

    override fun onExtraHook() {
        findPlayerFragment()?.playerFragment?.let {
            it.onExtraHook()
        }
    }

    /**
     * Returns null when the tagged fragment is missing or is not a BasePlayerDetailsFragment.
     */
    fun findPlayerFragment(): BasePlayerDetailsFragment? =
        supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as? BasePlayerDetailsFragment

    fun applyFullscreenUiFlags() {
        // Only below Android 11, and only in landscape with controls hidden, are the legacy
        // immersive-sticky flags set; otherwise nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            findPlayerFragment()?.let {
                it.activity?.resources?.configuration?.apply {
                    if (this.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && it.controlsHidden
                    ) it.activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        }
    }

    fun readIntentExtras() {
        // Every field is overwritten from the current intent, so a missing extra resets a value to
        // its default instead of keeping the old one.
        programId = intent.getStringExtra("EXTRA_PROGRAM_ID") ?: ""

        deeplinkSource = intent.getStringExtra("EXTRA_DEEPLINK_SOURCE")
        // The typed getSerializableExtra needs API 33; older versions cast instead. Any failure,
        // such as a wrong type, is logged and treated as absent.
        deeplinkLanguage = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_DEEPLINK_LANGUAGE", RequestParamValues.Lang::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("EXTRA_DEEPLINK_LANGUAGE") as RequestParamValues.Lang?
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Intent.serializable failed to retrieve data for key <EXTRA_DEEPLINK_LANGUAGE>")
            null
        }

        val requestedPlayerType: PlayerType? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_PLAYER_TYPE", PlayerType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("EXTRA_PLAYER_TYPE") as PlayerType?
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Intent.serializable failed to retrieve data for key <EXTRA_PLAYER_TYPE>")
            null
        }
        // Without a type extra, a programId of "LIVE" picks LIVE and anything else DETAILS; with
        // no extras at all, programId is "" and the type is DETAILS.
        playerType = requestedPlayerType ?: if (programId == "LIVE")
            PlayerType.LIVE else PlayerType.DETAILS

        illicoPosition = intent.getIntExtra("EXTRA_ILLICO_POSITION", -1)
        position = intent.getIntExtra("EXTRA_POSITION", -1)

        imageUrl = intent.getStringExtra("EXTRA_IMAGE_URL")

        isFullscreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false)

        configUrl = intent.getStringExtra("EXTRA_CONFIG_URL")

        startDownload = intent.getBooleanExtra("EXTRA_START_DOWNLOAD", false)
    }
}
