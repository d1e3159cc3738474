/*
 * Sizes a CoordinatorLayout child against the view whose id is nav_host. The layout pairs the two
 * through layoutDependsOn, then calls onDependentViewChanged whenever that view changes. If the
 * view is visible, the child's height becomes the parent's height minus the view's height. If the
 * view is gone, the child's height becomes MATCH_PARENT.
 */
package tv.arte.plus7.mobile.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import tv.arte.plus7.mobile.R

/**
 * Shrinks the height of the child by the height of the dependency while the dependency is visible and lets the
 * child match its parent once the dependency is gone.
 */
class DecreaseHeightBehavior : CoordinatorLayout.Behavior<View> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.nav_host
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Every nested scroll start is accepted on any axis, but no other nested-scroll callback
        // is overridden here.
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // An INVISIBLE dependency leaves the height as it is and returns false, so the layout is
        // told the child did not change.
        return when (dependency.visibility) {
            View.GONE -> {
                child.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                true
            }
            View.VISIBLE -> {
                child.updateLayoutParams {
                    // For example, a 1000 px parent and a 300 px dependency give the child 700 px.
                    height = parent.height - dependency.height
                }
                true
            }
            else -> false
        }
    }
}
