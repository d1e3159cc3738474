// Stand-in for the insetter library's Kotlin DSL (dev.chrisbanes.insetter), which the build's class
// path does not hold yet: only the members the SDK's screens call. The view's padding grows by the
// chosen system bars' insets.
package dev.chrisbanes.insetter

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsetter(build: InsetterDsl.() -> Unit) {
    InsetterDsl().apply(build).applyTo(this)
}

class InsetterDsl internal constructor() {

    private val types = mutableListOf<Pair<Int, InsetterApplyTypeDsl>>()

    fun type(
        statusBars: Boolean = false,
        navigationBars: Boolean = false,
        f: InsetterApplyTypeDsl.() -> Unit
    ) {
        var mask = 0
        if (statusBars) mask = mask or WindowInsetsCompat.Type.statusBars()
        if (navigationBars) mask = mask or WindowInsetsCompat.Type.navigationBars()
        types += mask to InsetterApplyTypeDsl().apply(f)
    }

    internal fun applyTo(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            var l = left
            var t = top
            var r = right
            var b = bottom
            types.forEach { (mask, sides) ->
                val bars = insets.getInsets(mask)
                if (sides.left) l += bars.left
                if (sides.top) t += bars.top
                if (sides.right) r += bars.right
                if (sides.bottom) b += bars.bottom
            }
            v.setPadding(l, t, r, b)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

class InsetterApplyTypeDsl internal constructor() {
    internal var left = false
    internal var top = false
    internal var right = false
    internal var bottom = false

    fun padding(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
        this.left = this.left || left
        this.top = this.top || top
        this.right = this.right || right
        this.bottom = this.bottom || bottom
    }
}
