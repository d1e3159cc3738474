/*
 * Holds one teaser item's progress view. On bind, it gives that view the teaser's programId as its
 * transition name and hands the view and teaser to the item view as its click transition data.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.program.ProgramTeaser
import tv.arte.plus7.R

internal class TeaserProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val progressView = view.findViewById<View>(R.id.teaser_progress_view)

    fun bindTeaser(teaser: ProgramTeaser) {
        val programId = teaser.programId
        progressView?.apply {
            ViewCompat.setTransitionName(this, programId)
            val transitionData = Pair(this, teaser)

            // The pair is stored only for a non-null programId, so the item view otherwise keeps
            // the pair from an earlier bind. itemView must be a TeaserViewImplMobile, or the cast
            // throws.
            if (programId != null) {
                (itemView as TeaserViewImplMobile).clickTransitionData = transitionData
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
