/*
 * View helpers: a lazily resolved child lookup and visibility switches that hide with GONE.
 */
package tv.arte.plus7.presentation.views

import android.view.View
import androidx.annotation.IdRes

/**
 * The lookup runs once on first access, and its result, null included, is kept.
 */
fun <T : View> View.bindView(@IdRes res: Int): Lazy<T?> {
    return lazy { findViewById<T>(res) }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
