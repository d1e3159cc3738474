package tv.arte.plus7.core.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Meant as a property delegate. The getter throws whenever no value is set for the current view.
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> {
    return AutoClearedValue(this)
}

/**
 * Holds a value that is cleared when the fragment's view lifecycle is destroyed.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    var value: T? = null

    init {
        // The view lifecycle LiveData is observed from onCreate, with the fragment as owner, so
        // every later view lifecycle is seen.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val viewLifecycleOwnerLiveData = fragment.viewLifecycleOwnerLiveData
                // Each new view lifecycle gets an observer that clears the value when that view is
                // destroyed; a null owner (no view) registers nothing.
                viewLifecycleOwnerLiveData.observe(fragment, Observer { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(destroyedOwner: LifecycleOwner) {
                            value = null
                        }
                    })
                })
            }
        })
    }

    /**
     * Throws before the first set and after each view destroy, because the value is cleared then.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = value
        if (current != null) {
            return current
        } else {
            throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
        }
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
