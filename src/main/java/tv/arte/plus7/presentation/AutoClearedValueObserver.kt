package tv.arte.plus7.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drops the value of [autoClearedValue] when the view lifecycle it observes is destroyed.
 */
class AutoClearedValueObserver(private val autoClearedValue: AutoClearedValue<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        autoClearedValue.value = null
    }
}
