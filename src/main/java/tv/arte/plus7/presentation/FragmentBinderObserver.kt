package tv.arte.plus7.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Resets the cached view of [binder] to the uninitialized marker when the view lifecycle is
 * destroyed, so the destroyed view is no longer referenced.
 */
class FragmentBinderObserver(private val binder: FragmentBinder<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        binder.cachedView = FragmentBinder.Uninitialized
    }
}
