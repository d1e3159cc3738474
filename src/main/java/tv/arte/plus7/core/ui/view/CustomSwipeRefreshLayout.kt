/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past
 * the touch slop, which leaves horizontal swipes to its children.
 */
package tv.arte.plus7.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

class CustomSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?,
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX: Float = 0.toFloat()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = MotionEvent.obtain(event).x
            MotionEvent.ACTION_MOVE -> {
                // Only horizontal travel from the down position counts: with a 16 px slop, a 20 px
                // sideways move returns false.
                val xDiff = abs(event.x - downX)

                if (xDiff > touchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
