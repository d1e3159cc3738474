package tv.arte.plus7.compose.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/**
 * Leaving the composition detaches the observer and releases its player.
 */
internal class ObserverRemovalResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: PlayerLifecycleObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        observer.playerManager.release()
    }
}
