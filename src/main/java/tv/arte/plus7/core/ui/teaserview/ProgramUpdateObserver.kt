/*
 * Copies stored progress into the owning teaser view. A matching programId sets progress. A null
 * value sets progress to -1 when position is non-negative. Every change redraws the view through
 * updateTeaser.
 */
package tv.arte.plus7.core.ui.teaserview

import androidx.lifecycle.Observer
import app.db.query.LastViewQueryProgramIdSeconds

class ProgramUpdateObserver(private val owner: BaseTeaserView) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A non-null value of any other type makes this cast throw.
        val seconds = value as LastViewQueryProgramIdSeconds?
        val ownerTeaser = owner.teaser
        if (seconds != null && ownerTeaser != null) {
            if (seconds.programId == ownerTeaser.programId) {
                ownerTeaser.progress = seconds.seconds
            }
            owner.updateTeaser(owner.teaser)
            return
        }
        owner.teaser?.let {
            if (it.position >= 0) it.progress = -1
        }
        owner.updateTeaser(owner.teaser)
    }
}
