/*
 * A SwipeRefreshLayout that stops taking over a gesture once the finger has moved sideways past
 * the touch slop. This leaves horizontal drags to its children. Otherwise the parent's normal
 * pull-to-refresh interception applies.
 */
package tv.arte.plus7.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX = 0F

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down X position is stored so that later move events can be measured against
                // it.
                touchDownX = MotionEvent.obtain(event).x
            }

            MotionEvent.ACTION_MOVE -> {
                // Returning false here leaves the gesture with the child and skips the parent's
                // refresh handling for this event.
                if (abs(event.x - touchDownX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
