/*
 * Small view helpers for lazy child lookup and for switching visibility.
 */
package tv.arte.plus7.core.ui.extensions

import android.view.View
import kotlin.LazyThreadSafetyMode

fun <T : View> View.lazyFindView(id: Int): Lazy<T> {
    // NONE skips locking, so this lazy must be read from a single thread. The lookup runs once,
    // and its result is kept even when it is null.
    return lazy(mode = LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setInvisible(visible: Boolean) {
    // When visible is false the view becomes INVISIBLE, which keeps its layout space, unlike
    // setVisibleOrGone.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
