package tv.arte.plus7.mobile.presentation.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.tracking.ContentVideoTracker
import playback.PlaybackInfoState
import tv.arte.plus7.core.ui.playback.PlaybackStatus

class DetailsPlayerFragment : InjectableDetailsPlayerFragment() {

    /**
     * Shares the parent fragment's view model; throws without a parent fragment.
     */
    override val playbackViewModel by viewModels<DetailsViewModelMobile>(ownerProducer = { requireParentFragment() })

    /** The player view, which shows the player of the player service's session. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomPlayerView(inflater.context, null).also { playerViewMobile = it }

    /**
     * Connects to the player service's session and hands it the program's media once its config
     * has come: the config's stream, or the download of a program played offline. It plays at
     * once when the page was opened to watch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = playbackViewModel
        startInFullscreen = arguments?.getBoolean("EXTRA_WATCH_IN_FULLSCREEN", false) ?: false
        val tracker = ContentVideoTracker(
            model.programId,
            model.agfAnalytics,
            model.evdevioAnalytics,
            model.preferenceFactory,
            model.serverSideTrackingRepository.clientInfo,
        )
        mediaControllerManager = MobilePlayerController(requireContext(), tracker, this, model.preferenceFactory.tvPreferences, playerViewMobile)
        // The controls' more-options and speed buttons open their sheets over this player.
        playerViewMobile.setButtonClickedListener(this)
        model.getPlaybackState.observe(viewLifecycleOwner) { status ->
            val result = model.playerVideoResult
            val url = model.streamUrl
            if (status == PlaybackStatus.Available && result != null && url != null) {
                val attributes = result.configAttributes()
                val information = PlaybackInfoState.PlaybackInformation(
                    result.programId,
                    PlaybackInfoState.ContentVideoConfig(url, attributes.metadata.title, attributes.metadata.subtitle, attributes.playerImageUrl),
                    result.isOfflineVideo,
                )
                mediaControllerManager.withController(
                    PlayNewProgramAction(information, mediaControllerManager, 0L, startInFullscreen, attributes.stat?.sstPlayerTrackingConfig, false),
                )
            }
        }
    }

    /** The page is gone: its controller leaves the session, which keeps playing in the background. */
    override fun onDestroyView() {
        mediaControllerManager.controller?.release()
        super.onDestroyView()
    }
}
