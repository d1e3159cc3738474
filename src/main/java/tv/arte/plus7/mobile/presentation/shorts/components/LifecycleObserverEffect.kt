/*
 * Attaches a lifecycle observer to its owner when observing is enabled, then returns a
 * registration object holding that same owner and observer. The DisposableEffectScope it receives
 * is not used.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    val observeEnabled: Boolean,
    val lifecycleOwner: LifecycleOwner,
    val lifecycleObserver: LifecycleObserver
) : (DisposableEffectScope) -> LifecycleObserverRegistration {

    override fun invoke(scope: DisposableEffectScope): LifecycleObserverRegistration {
        // The observer is only attached when observing is enabled
        if (observeEnabled) {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }

        // The registration is returned even when observeEnabled is false and no observer was
        // added.
        return LifecycleObserverRegistration(
            lifecycleOwner,
            lifecycleObserver
        )
    }
}
