package tv.arte.plus7.compose.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player

/**
 * Holds the player of a composable while its lifecycle is started: [initialize] builds one when
 * there is none, [release] frees it.
 */
internal class PlayerManager(private val createPlayer: () -> Player) {

    val player: MutableState<Player?> = mutableStateOf(null)

    fun initialize() {
        if (player.value == null) {
            player.value = createPlayer()
        }
    }

    fun release() {
        player.value?.release()
        player.value = null
    }
}
