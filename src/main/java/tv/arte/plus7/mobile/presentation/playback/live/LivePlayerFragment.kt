/*
 * Plays the live stream for LiveFragment as its child page. It shares LiveViewModelMobile with the
 * parent and builds a tracker and a MobilePlayerController around the CustomPlayerView made in
 * onCreateView. It then reacts to each playback state: once the view model holds a video result
 * and a stream URL, it turns them into playback information and passes the controller a
 * PlayNewProgramAction.
 */
package tv.arte.plus7.mobile.presentation.playback.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.tracking.ContentVideoTracker
import playback.PlaybackInfoState
import tv.arte.plus7.core.ui.playback.PlaybackStatus
import tv.arte.plus7.mobile.presentation.playback.CustomPlayerView
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController
import tv.arte.plus7.mobile.presentation.playback.PlayNewProgramAction
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.mobile.presentation.playback.BasePlayerViewModel

@AndroidEntryPoint
class LivePlayerFragment : HiltLivePlayerFragment() {

    /**
     * Scoped to the parent fragment so both pages use one instance; requireParentFragment throws
     * if this fragment is not hosted as a child.
     */
    private val viewModel: LiveViewModelMobile by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override val playbackViewModel: BasePlayerViewModel get() = viewModel

    /** The player view, which shows the player of the player service's session. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomPlayerView(inflater.context, null).also { playerViewMobile = it }

    /**
     * Connects to the player service's session and hands it the live stream once its config has
     * come; it plays at once unless the live no-autoplay mode is on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        // The tracker takes the program id that the view model holds at the moment the view is
        // created.
        val tracker = ContentVideoTracker(
            model.programId,
            model.agfAnalytics,
            model.evdevioAnalytics,
            model.preferenceFactory,
            model.serverSideTrackingRepository.clientInfo,
        )
        // playerViewMobile is set in onCreateView, which runs before this, so the controller gets
        // the view this page returned.
        mediaControllerManager = MobilePlayerController(requireContext(), tracker, this, model.preferenceFactory.tvPreferences, playerViewMobile)
        playerViewMobile.setButtonClickedListener(this)
        model.getPlaybackState.observe(viewLifecycleOwner) { status ->
            val result = model.playerVideoResult
            val url = model.streamUrl
            // States other than Available, or a missing result or URL, are ignored; each Available
            // emission with both present sends a new action.
            if (status == PlaybackStatus.Available && result != null && url != null) {
                val attributes = result.configAttributes()
                val information = PlaybackInfoState.PlaybackInformation(
                    result.programId,
                    PlaybackInfoState.ContentVideoConfig(url, attributes.metadata.title, attributes.metadata.subtitle, attributes.playerImageUrl),
                    result.isOfflineVideo,
                )
                mediaControllerManager.withController(
                    PlayNewProgramAction(information, mediaControllerManager, 0L, model.shouldAutoPlay(), attributes.stat?.sstPlayerTrackingConfig, true),
                )
            }
        }
    }

    /** The page is gone: its controller leaves the session. */
    override fun onDestroyView() {
        // Released before the base teardown; the safe call skips release when no controller is
        // connected.
        mediaControllerManager.controller?.release()
        super.onDestroyView()
    }
}
