package tv.arte.plus7.core.ui.compose.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * This effect registers a lifecycle observer that manages the play states of the player
 * held by the [PlayerManager]. It is meant to be applied within a DisposableEffect, whose
 * result removes the observer again.
 */
internal class RememberManagedPlayerEffect(
    private val lifeCycleOwner: LifecycleOwner,
    private val playerManager: PlayerManager
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ManagedPlayerObserver(playerManager)

        // Each call adds a fresh observer and hands it to the returned result, which removes that
        // same observer when the effect is disposed.
        lifeCycleOwner.lifecycle.addObserver(observer)
        return ManagedPlayerDisposable(lifeCycleOwner, observer)
    }
}
