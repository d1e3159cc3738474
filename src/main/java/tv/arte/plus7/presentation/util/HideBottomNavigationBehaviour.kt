/*
 * Hides and shows the bottom view as the user scrolls, through HideBottomViewOnScrollBehavior, and
 * records the last requested state in isShown. It also pins any Snackbar above that view, so the
 * two don't overlap.
 */
package tv.arte.plus7.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.snackbar.Snackbar

class HideBottomNavigationBehaviour<V : View> : HideBottomViewOnScrollBehavior<V> {

    constructor () : super()

    /**
     * Lets the behaviour be set from a layout attribute, where it is built with a context and
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    val stateHolder = ScrollState()
    var isShown: Boolean = true

    /**
     * CoordinatorLayout calls this for sibling views, and a Snackbar sibling is anchored to the
     * child's id, top and centred.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            val snackbarLayout = dependency as? Snackbar.SnackbarLayout
            if (snackbarLayout?.layoutParams is CoordinatorLayout.LayoutParams) {
                val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val snackAnchorId = child.id

                // Anchor the snackbar to the top of the bottom view
                params.anchorGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.anchorId = snackAnchorId
                snackbarLayout.layoutParams = params
            }
        }

        // Returning false registers no dependency, so the only effect is the layout change above.
        return false
    }

    override fun slideDown(child: V) {
        super.slideDown(child)
        // Set after the slide starts, so the flag shows the last request even while the animation
        // runs.
        isShown = false
    }

    override fun slideUp(child: V) {
        super.slideUp(child)
        isShown = true
    }

    inner class ScrollState
}
