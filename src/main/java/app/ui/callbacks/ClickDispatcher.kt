/*
 * Routes a view click to one of three actions chosen by kind, casting target to the type that
 * action needs, so a mismatched kind and target throws ClassCastException at click time.
 */
package app.ui.callbacks

import android.view.View
import com.renbelia.mobile.android.commonui.moreabout.MoreAboutFragment
import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment

// Click handler whose action is chosen by kind.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val controller = target as PlayerController
                // Cancels pending work first, then starts the animator matching the clicked view's
                // id; any other id only cancels.
                controller.cancelPending()
                when (view.id) {
                    R.id.right_control -> {
                        controller.rightAnimator.start()
                    }
                    R.id.left_control -> {
                        controller.leftAnimator.start()
                    }
                }
            }
            1 -> {
                val fragment = target as MoreAboutFragment
                fragment.navigateBack()
            }
            else -> {
                (target as CustomMiniControllerFragment.SegmentController).skipSegment()
            }
        }
    }
}
