package tv.arte.plus7.core.ui.compose.player

import androidx.media3.ui.PlayerView

/**
 * Release callback for a [PlayerView] that does nothing.
 */
class NoOpPlayerViewCallback : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // The cast still requires a PlayerView; anything else throws ClassCastException.
        p0 as PlayerView
        return Unit
    }
}
