/*
 * A LiveData where each set value reaches a wrapped observer once. setValue raises the shared
 * pending flag, and the first SingleEventObserver to clear the flag delivers the value. Observers
 * that run later see the flag already false and skip it.
 */
package com.renbelia.mobile.android.commonui

import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renbelia.mobile.android.commons.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> @JvmOverloads constructor(data: T? = null) : MutableLiveData<T>(data) {

    /**
     * Starts true only for a non-null initial value, so the first observer receives it. With no
     * initial value, nothing is delivered until setValue.
     */
    val pending = AtomicBoolean(data != null)

    @UiThread
    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several active observers, whichever runs first consumes the value and the rest stay
        // silent.
        if (hasActiveObservers()) {
            Logger.log(TAG, "Multiple observers registered but only one will be notified of changes.", null)
        }

        super.observe(owner, SingleEventObserver(this, observer))
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super dispatches, or the wrapped observers would see it
        // false and drop the value.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        const val TAG = "SingleLiveDataEvent"
    }
}
