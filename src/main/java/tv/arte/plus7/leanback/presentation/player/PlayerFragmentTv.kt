package tv.arte.plus7.leanback.presentation.player

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import tv.arte.plus7.core.ui.playback.PlaybackStatus
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.core.ui.playback.PlayerViewModel.PlayAction

/**
 * The TV player screen: plays the program its arguments name (see
 * [PlayerContainerFragmentTv.createArguments]) in a Media3 player, once [viewModel] has loaded the
 * program's player config. An age warning not yet acknowledged, or an age restriction this TV can't
 * lift, is shown in place of the stream. When the player is left or the playback ends, the program's
 * progress goes to the home screen's Watch Next row.
 */
class PlayerFragmentTv : Fragment(), Player.Listener {

    val viewModel: PlayerViewModelTv by viewModels { requireActivity().defaultViewModelProviderFactory }

    /** The screen's player, from the creation of its view until the view is destroyed. */
    var player: ExoPlayer? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val exoPlayer = ExoPlayer.Builder(requireContext()).build().also { it.addListener(this) }
        player = exoPlayer
        (view as PlayerView).player = exoPlayer
        viewModel.getPlaybackState.observe(viewLifecycleOwner) { status ->
            if (status == PlaybackStatus.Available) playOrWarn()
        }
        val args = arguments ?: return
        val programId = args.getString("PLAYER_FRAGMENT_PROGRAM_ID") ?: return
        if (viewModel.programId == null) {
            viewModel.position = args.getInt("PLAYER_FRAGMENT_POSITION", -1)
            @Suppress("DEPRECATION")
            viewModel.load(programId, args.getSerializable("PLAYER_FRAGMENT_PLAYER_TYPE") as? PlayerType ?: PlayerType.DETAILS)
        }
    }

    /** Plays the stream, unless the program's age restriction or one of its warnings comes first. */
    private fun playOrWarn() {
        val gate = viewModel.warningGate
        when (viewModel.playAction()) {
            // The sign-in and the age check are done on the phone; the player closes.
            is PlayAction.Login, PlayAction.AgeVerification -> gate.configAttributes?.playerError.let { error ->
                showAgeDialog(error?.title, error?.message, null)
            }
            PlayAction.Play -> {
                val warning = gate.configAttributes?.warnings?.firstOrNull { it.code != null && !gate.isCodeAcknowledged(it.code) }
                if (gate.shouldShowWarning() && warning != null) {
                    showAgeDialog(warning.title, warning.message) {
                        gate.acknowledgedCodes.add(warning.code!!)
                        playOrWarn()
                    }
                } else {
                    val exoPlayer = player ?: return
                    exoPlayer.setMediaItem(MediaItem.fromUri(viewModel.streamUrl!!), maxOf(viewModel.position, 0) * 1000L)
                    exoPlayer.prepare()
                    exoPlayer.playWhenReady = true
                }
            }
            PlayAction.Stop -> Unit
        }
    }

    /** The age dialog: [onAccept] plays on; without it, or when declined, the player closes. */
    private fun showAgeDialog(title: String?, message: String?, onAccept: (() -> Unit)?) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .apply { onAccept?.let { accept -> setPositiveButton(android.R.string.ok) { _, _ -> accept() } } }
            .setNegativeButton(android.R.string.cancel) { _, _ -> activity?.finish() }
            .show()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            viewModel.finishPlayback()
            viewModel.updateWatchNextChannel(player?.currentPosition?.toInt() ?: 0, true)
        }
    }

    /** Leaving the player keeps the progress in the Watch Next row. */
    override fun onStop() {
        super.onStop()
        player?.takeIf { it.currentMediaItem != null }?.let { exoPlayer ->
            viewModel.updateWatchNextChannel(exoPlayer.currentPosition.toInt(), false)
            exoPlayer.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
    }
}
