package tv.arte.plus7.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value delegate for a fragment; an [AutoClearedValueObserver] is attached to every view lifecycle of the fragment.
 */
class AutoClearedValue<T : Any>(
    val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {

    var value: T? = null

    /**
     * Registered at construction so that every view lifecycle the fragment later creates gets an
     * AutoClearedValueObserver.
     */
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // Owned by the fragment, so emissions keep arriving across view recreation; null
                // emissions are skipped.
                fragment.viewLifecycleOwnerLiveData.observe(
                    fragment,
                    Observer { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(AutoClearedValueObserver(this@AutoClearedValue))
                    })
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        requireValue(thisRef, property)

    fun requireValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

    fun storeValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

}
