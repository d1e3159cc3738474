package tv.arte.plus7.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [action] when the observed view lifecycle is destroyed.
 */
class ActionOnDestroyObserver(private val action: () -> Unit) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        action()
    }
}
