/*
 * Gives activities lazy view lookups that call findViewById only on first access, then cache the
 * result.
 */
package tv.arte.plus7.presentation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

internal fun <ViewT : View> Activity.bindView(@IdRes idRes: Int): Lazy<ViewT>
        = lazyNone { findViewById<ViewT>(idRes) }

/**
 * Mode NONE skips locking, so read such values from a single thread.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T>
        = lazy(LazyThreadSafetyMode.NONE, initializer)
