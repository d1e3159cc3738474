/*
 * Wraps one Snackbar with its Activity and keeps shared state of created managers. Timed managers
 * go into a list and an indefinite one becomes current. Factory.make builds the Snackbar under a
 * parent it finds by walking up the view tree, anchors it to the bottom navigation host if there
 * is one, and files the manager. Callers then theme it, set its text and call show(), which shows
 * the current manager if set, otherwise the first one in the list.
 */
package snackbar.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.util.ArrayList
import tv.arte.plus7.R

class SnackbarManager {

    constructor(activity: Activity, snackbar: Snackbar) {
        this.activity = activity
        this.snackbar = snackbar
    }

    val activity: Activity
    val snackbar: Snackbar

    /**
     * Caps the message at MAX_LINES_DEFAULT (5) lines; if the lookup throws, the limit is left as
     * it was.
     */
    fun limitLines() {
        try {
            val view = snackbar.view
            val contentView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            contentView.maxLines = MAX_LINES_DEFAULT
        } catch (e: Exception) {
        }
    }

    /**
     * The callback is added to this manager's Snackbar, but the one shown is current's, or the
     * first queued one when current is null.
     */
    fun show() {
        snackbar.addCallback(ZoneSelectionCallback(this))
        (current ?: queue.firstOrNull())?.snackbar?.show()
    }

    /**
     * Resolves the string resource with the Snackbar's context and writes it into the message view
     * of the first child, the content layout.
     */
    fun setMessage(res: Int) {
        val text = snackbar.context.getText(res)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = text
    }

    fun applyTheme(themer: Themer) {
        themer.apply(activity, snackbar)
    }

    object Factory {
        /**
         * Starts from bottom_nav_host, or from the content view when that host is missing or
         * carries the workaround tag, and climbs the view tree from there.
         */
        fun make(activity: Activity, duration: Int): SnackbarManager {
            val anchorView: View? = activity.findViewById<View>(R.id.bottom_nav_host)
            var tempParent: View? = anchorView
            // A tagged anchor only changes where the search starts: it is still set as the anchor
            // further down.
            if (anchorView?.tag == "EDGE_TO_EDGE_COORDINATOR_WORKAROUND_TAG") {
                tempParent = activity.findViewById(android.R.id.content)
            } else if (anchorView == null) {
                tempParent = activity.findViewById(android.R.id.content)
            }

            // Walk up from the start view to a CoordinatorLayout, or else the content FrameLayout, for the Snackbar parent.
            var parent: ViewGroup? = null
            do {
                if (tempParent is CoordinatorLayout) {
                    parent = tempParent
                    break
                }
                // A FrameLayout other than content is kept as a fallback and the climb goes on, so
                // a CoordinatorLayout or the content frame higher up still wins. For example, with
                // CoordinatorLayout > FrameLayout > start view, the CoordinatorLayout is chosen.
                if (tempParent is FrameLayout) {
                    if (tempParent.id == android.R.id.content) {
                        parent = tempParent
                        break
                    }
                    parent = tempParent
                }
                if (tempParent != null) {
                    val viewParent = tempParent.parent
                    tempParent = if (viewParent is View) viewParent else null
                }
            } while (tempParent != null)
            // This is reached only when no CoordinatorLayout or FrameLayout lies on the path up to
            // the root.
            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            // Snackbar's own constructor is private: make() reads the same two content style
            // attributes, inflates the include layout they select into this parent and wraps it.
            val snackbar = Snackbar.make(parent, "", duration)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = ""
            snackbar.duration = duration
            if (anchorView != null) {
                // Replace any previous anchor and track the anchor view's layout and attach state.
                snackbar.setAnchorView(anchorView)
            }
            // Keeps the bar placed relative to the anchor when the anchor's layout changes.
            snackbar.isAnchorViewLayoutListenerEnabled = true

            val snackbarManager = SnackbarManager(activity, snackbar)

            // A timed bar is added to the list. A LENGTH_INDEFINITE bar replaces current, so only
            // the last indefinite manager stays there.
            if (snackbar.duration != BaseTransientBottomBar.LENGTH_INDEFINITE) {
                queue.add(snackbarManager)
            } else {
                current = snackbarManager

            }
            return snackbarManager
        }

    }

    companion object {
        const val MAX_LINES_DEFAULT = 5
        /**
         * This state is shared by every manager and is changed only by Factory.make in this class.
         */
        val queue: ArrayList<SnackbarManager> = ArrayList<SnackbarManager>()
        var current: SnackbarManager? = null
    }
}
