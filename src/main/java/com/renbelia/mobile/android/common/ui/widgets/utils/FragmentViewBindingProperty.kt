/*
 * Property delegate that creates a fragment's binding lazily and drops it when the view's
 * lifecycle ends. On construction it observes the fragment's view-lifecycle LiveData through
 * LiveDataObserver, which registers this object on each new view lifecycle. getValue builds and
 * caches the binding while a view exists, and ON_DESTROY clears the cache so the next view gets a
 * fresh one.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.renbelia.mobile.android.documentscan.manual.ui.camera.SimpleCameraFragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBindingProperty(
    private val fragment: SimpleCameraFragment,
    private val initializer: () -> Any
) : ReadOnlyProperty<Fragment, Any>, LifecycleObserver {

    private var cachedBinding: Any? = null
    var lifecycleOwner: LifecycleOwner? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observe(
            fragment,
            LiveDataObserver(this)
        )
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any {
        // Throws IllegalArgumentException whenever the fragment has no view, even if a binding is
        // still cached.
        if (fragment.view == null) {
            throw IllegalArgumentException("Attempted to use ViewBinding before onCreateView or after onDestroyView")
        }

        // The initializer runs only while the cache is empty, which is the first access for each
        // view.
        return cachedBinding ?: initializer().also { cachedBinding = it }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cachedBinding = null
    }

}
