package menu

import android.animation.ValueAnimator
import android.widget.ListView
import tv.arte.plus7.R
import tv.arte.plus7.leanback.browse.MainFragment

/**
 * Applies each animated value as the width of the fragment's secondary menu.
 */
class WidthUpdateListener(private val fragment: MainFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val menu = fragment.view?.findViewById<ListView>(R.id.secondary_menu) ?: return
        val params = menu.layoutParams ?: return
        params.width = animation.animatedValue as Int
        menu.layoutParams = params
    }
}
