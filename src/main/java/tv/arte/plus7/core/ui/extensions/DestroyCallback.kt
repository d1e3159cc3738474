package tv.arte.plus7.core.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [callback] once when the fragment's current view is destroyed. Call it while the view
 * exists.
 */
fun Fragment.registerDestroyCallback(callback: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            callback()
        }
    })
}
