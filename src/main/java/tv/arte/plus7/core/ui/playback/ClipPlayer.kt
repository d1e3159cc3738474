/*
 * Plays short preview clips muted and in a loop on one lazily built ExoPlayer, and passes its
 * state changes and errors on to registered listeners. startPlayback builds the player on first
 * use, adds the listener and loads the clip. The player's callbacks then go out to every listener
 * in the shared set. isCurrentClip tells callers whether a given clip URL and teaser id are the
 * ones loaded. isNetworkAvailable reads the stored preview setting.
 */
package tv.arte.plus7.core.ui.playback

import android.net.NetworkCapabilities
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import android.content.Context
import logging.Logger
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.core.model.video.VideoPreviewState
import tv.arte.plus7.core.preferences.PreferenceFactory

class ClipPlayer(
    private val context: Context,
    private val preferenceFactory: PreferenceFactory,
    private val networkWatcher: NetworkWatcher
) : Player.Listener {

    var player: ExoPlayer? = null
    val listeners = mutableSetOf<PlayerListener>()

    fun startPlayback(clipUrl: String,
                      listener: PlayerListener,
                      isFullSize: Boolean = true,
                      teaserId: String) {

        // The track-selector limits are fixed when the player is built, so isFullSize only takes
        // effect on the call that creates it. Later calls reuse the player as it is.
        if (player == null) {
            val parametersBuilder = DefaultTrackSelector.Parameters.Builder(context)
            if (!isFullSize) {
                // Caps selected video tracks at 384 by 216 for small previews.
                parametersBuilder.setMaxVideoSize(384, 216)
            }
            val parameters = parametersBuilder.build()
            val trackSelector = DefaultTrackSelector(context)
            trackSelector.setParameters(parameters)

            player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
                .also {
                    it.addListener(this)
                    // Loops the single clip and keeps it silent.
                    it.repeatMode = Player.REPEAT_MODE_ONE
                    it.volume = 0f
                }
        }

        // Because this is a set, registering the same listener twice still delivers each event
        // once. Nothing in this class removes listeners.
        listeners.add(listener)
        try {
            val mediaItem = MediaItem.Builder()
                .setUri(clipUrl)
                .setMediaId(teaserId)
                .build()

            player?.apply {
                setMediaItem(mediaItem)
                prepare()
                playWhenReady = true
            }
        } catch (e: Exception) {
            Logger.instance.logError("Error by uri parsing: ${e.message}")
        }
    }


    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Play and pause changes are reported only while the player is ready, always as
        // STATE_READY with the new flag.
        if (player?.playbackState != Player.STATE_READY) return
        listeners.forEach { it.onStateChanged(Player.STATE_READY, playWhenReady) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        listeners.forEach { it.onStateChanged(playbackState, player?.playWhenReady ?: false) }
    }

    /**
     * The selector is 2 when the stored preview state is NEVER and 0 otherwise. The result is
     * therefore false for NEVER and true for any other state.
     */
    val isNetworkAvailable: Boolean
        // Setting ordinals: 0 always, 1 only on Wi-Fi, 2 never
        get() = when (if (preferenceFactory.tvPreferences.getPreviewState() == VideoPreviewState.NEVER) 2 else 0) {
            // The stored preview state knows only always and never.
            0 -> true
            1 -> networkWatcher.connectivityManager
                .activeNetwork?.let { networkWatcher.connectivityManager
                    .getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } == true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }

    override fun onPlayerError(error: PlaybackException) {
        Logger.instance.logException(error, "Failed to play clip")
        listeners.forEach { it.onPlaybackFailed() }
    }

    fun isCurrentClip(clipUrl: String?, teaserId: String?): Boolean {
        // Null or empty inputs never match, even if the player holds an item with an empty id.
        if (clipUrl.isNullOrEmpty() || teaserId.isNullOrEmpty()) return false

        val mediaItem = player?.currentMediaItem ?: return false
        // Both the URI and the media id set in startPlayback must match.
        return mediaItem.localConfiguration?.uri?.toString() == clipUrl &&
                mediaItem.mediaId == teaserId
    }

    interface PlayerListener {
        fun onStateChanged(playbackState: Int, playWhenReady: Boolean)
        fun onPlaybackFailed()
    }
}
