/*
 * Passes a value to the wrapped observer only if it atomically flips the event's pending flag from
 * true to false, so one set is delivered once.
 */
package com.renbelia.mobile.android.commonui

import androidx.lifecycle.Observer

internal class SingleEventObserver<T>(private val singleEvent: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(t: T) {
        if (singleEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
