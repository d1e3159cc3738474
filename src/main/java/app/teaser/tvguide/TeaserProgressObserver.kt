/*
 * Routes each observed value by kind: 0 passes it to a ListenerCallback, and any other kind
 * applies it as program progress to a TV guide teaser view.
 */
package app.teaser.tvguide

import androidx.lifecycle.Observer
import app.db.query.LastViewQueryProgramIdSeconds
import menu.ListenerCallback
import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideViewImpl

class TeaserProgressObserver(
	val target: Any,
	val kind: Int
) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (kind) {
			0 -> (target as ListenerCallback).onValueChanged(value)
			else -> {
				val progressInfo = value as LastViewQueryProgramIdSeconds?
				val view = target as TeaserTVGuideViewImpl
				if (progressInfo != null) {
					val teaser = view.teaserModel
					// Progress for a different program is ignored.
					if (teaser != null && progressInfo.programId == teaser.programId) {
						teaser.setProgress(progressInfo.seconds)
						view.updateProgress(teaser)
					}
				} else {
					// No progress known any more: reset a previously shown one
					val teaser = view.teaserModel
					// Resets only when the teaser's position is non-negative, setting -1.
					if (teaser != null && teaser.position >= 0) {
						teaser.setProgress(-1)
						view.updateProgress(teaser)
					}
				}
			}
		}
	}
}
