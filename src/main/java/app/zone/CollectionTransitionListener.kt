/*
 * Reacts to the end of a CollectionView's MotionLayout transitions. After the collapsedToExpanded
 * transition it refreshes the teaser list, scrolls back to the selected teaser and marks the
 * details fragment expanded. After expandedToCollapsed it marks the fragment collapsed.
 */
package app.zone

import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import tv.arte.plus7.R

class CollectionTransitionListener(private val owner: CollectionView) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, startId: Int) {
        if (startId == R.id.collapsedToExpanded) {
            val sel = owner.selectedIndex
            if (sel != null) {
                val index = sel.toInt()
                val adapter = owner.adapter
                adapter?.notifyDataSetChanged()
                // selectedIndex is -1 when no teaser matched the program, so no scroll is started
                // in that case.
                if (index >= 0) {
                    // Scroll to the selected item when expanding
                    owner.smoothScroller.targetPosition = index
                    CollectionView.sliderOf(owner).layoutManager?.startSmoothScroll(owner.smoothScroller)
                }
            }
            val fragment = owner.fragment
            fragment?.let { it.expanded = true }
        } else if (startId == R.id.expandedToCollapsed) {
            val fragment = owner.fragment
            fragment?.let { it.expanded = false }
        }
        // Runs after every completed transition, whatever the state. It resets the bottom margin
        // to 0 and keeps the other three margins.
        val params = owner.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
    }
}
