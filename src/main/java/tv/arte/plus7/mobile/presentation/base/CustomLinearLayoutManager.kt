/*
 * A non-reversed LinearLayoutManager that smooth-scrolls to a child whenever that child requests
 * focus, then lets the default focus handling run.
 */
package tv.arte.plus7.mobile.presentation.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    /**
     * Defaults to vertical.
     */
    constructor(context: Context) : this(context, RecyclerView.VERTICAL)

    /**
     * Builds the manager with a null context and the given orientation.
     */
    constructor(orientation: Int) : this(null, orientation)

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // Scroll to the child that requests focus before the default handling
        smoothScrollToPosition(parent, state, getPosition(child))
        val returnValue = super.onRequestChildFocus(parent, state, child, focused)
        return returnValue
    }
}
