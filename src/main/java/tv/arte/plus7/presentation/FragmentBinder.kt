package tv.arte.plus7.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view delegate that caches the view created by [viewFactory]; a [FragmentBinderObserver] is attached to every view lifecycle of the fragment.
 */
class FragmentBinder<ViewT : View>(
    val fragment: Fragment,
    val viewFactory: (Fragment) -> ViewT,
) : ReadOnlyProperty<Fragment, ViewT> {

    object Uninitialized

    /**
     * Typed Any so the Uninitialized sentinel can share the field with the view.
     */
    var cachedView: Any = Uninitialized

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(FragmentBinderObserver(this))
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        // The factory runs only on a read that finds the sentinel; later reads return the cached
        // view.
        if (cachedView === Uninitialized) {
            cachedView = viewFactory(fragment)
        }
        @Suppress("UNCHECKED_CAST")
        return cachedView as ViewT
    }

}
