package tv.arte.plus7.core.ui.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Invokes [callback] when the observed lifecycle is destroyed.
 */
class DestroyCallbackObserver(val callback: () -> Unit) : DefaultLifecycleObserver {
    /**
     * Runs the callback on every destroy event of the observed lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        callback.invoke()
    }
}
