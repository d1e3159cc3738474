package tv.arte.plus7.core.ui.compose.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/** Mirrors the player's playing state into [isPlaying]. */
class IsPlayingListener(private val isPlaying: MutableState<Boolean>) : Player.Listener {
    override fun onIsPlayingChanged(playing: Boolean) {
        isPlaying.value = playing
    }
}
