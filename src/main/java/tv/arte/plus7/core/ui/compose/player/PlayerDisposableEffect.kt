/*
 * Callback with two behaviours chosen by kind. Kind 0 is a DisposableEffect body that registers an
 * IsPlayingListener, which writes into a MutableState<Boolean>, on the current player. Other kinds
 * receive a TeaserUiModel: they first pass it to the owner function, then hand the result of
 * PlayerFactory.map to the state function.
 */
package tv.arte.plus7.core.ui.compose.player

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cast.session.Player
import app.teaser.TeaserUiModel
import mapping.PlayerFactory

/**
 * Callback whose behaviour is selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class PlayerDisposableEffect(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val state: Any
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = p0 as DisposableEffectScope
                val listener = IsPlayingListener(this.owner as MutableState<Boolean>)
                val playerState = this.state as State<Player?>
                // The state is read once, so a later change of player needs the effect to be
                // restarted to move the listener.
                val player: Player? = playerState.value
                if (player != null) {
                    player.addListener(listener)
                }
                // Removal targets the player captured when the listener was added. A null value
                // skips removal.
                scope.onDispose { player?.removeListener(listener) }
            }
            else -> {
                val teaser = p0 as TeaserUiModel
                (this.owner as (TeaserUiModel) -> Any?).invoke(teaser)
                // Mapping and the second call happen only after the owner function returns.
                val mapped = PlayerFactory.map(teaser)
                (this.state as (Any?) -> Any?).invoke(mapped)
                Unit
            }
        }
}
