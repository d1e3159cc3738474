/*
 * Serves as the body of a DisposableEffect: each call attaches a new PlayerLifecycleObserver for
 * the player manager to the owner's lifecycle. It then hands Compose a result holding both the
 * owner and the observer, which Compose uses when the effect is disposed.
 */
package tv.arte.plus7.compose.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class RememberManagedPlayerEffect(
    private val lifeCycleOwner: LifecycleOwner,
    private val playerManager: PlayerManager,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = PlayerLifecycleObserver(playerManager = playerManager)

        lifeCycleOwner.lifecycle.addObserver(observer)

        return ObserverRemovalResult(
            lifecycleOwner = lifeCycleOwner,
            observer = observer,
        )
    }
}
