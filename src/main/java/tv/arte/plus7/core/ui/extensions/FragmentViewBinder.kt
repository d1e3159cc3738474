/*
 * Property delegate that finds a view on first access and caches it in view. Uninitialized marks
 * the empty state, so a null lookup result still counts as cached.
 */
package tv.arte.plus7.core.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment

class FragmentViewBinder<ViewT : View>(
    val host: ContentStateFragment,
    val viewFinder: FindViewByIdFunction
) : ReadOnlyProperty<Fragment, ViewT> {
    @JvmField
    var view: Any? = Uninitialized

    object Uninitialized

    init {
        // Each view lifecycle owner emitted by the host gets a ViewLifecycleObserver for this
        // binder, through action 0 of the dispatcher.
        val dispatcher = ZoneShortsDispatcher(this, 0)
        host.viewLifecycleOwnerLiveData.observe(host, Observer { dispatcher(it) })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewT {
        if (view === Uninitialized) {
            view = viewFinder(host)
        }
        return view as ViewT
    }
}
