package tv.arte.plus7.leanback.presentation.player

import android.content.Context
import tv.arte.plus7.leanback.ArteTvApplication

/**
 * Removes a program from the "Watch Next" leanback channel
 * once more than 95% of its duration has been watched.
 *
 * No-op when [duration] is non-positive, the position is not past that limit
 * or [context] is null.
 */
private fun maybeRemoveFromWatchNextChannel1(
    duration: Long,
    currentPosition: Long,
    context: Context?,
    programId: String,
) {
    // Zero or negative duration never removes; with duration 1000 the position must exceed 950.
    if (duration > 0 && currentPosition > duration * 0.95) {
        // A null context skips the removal without error.
        (context?.applicationContext as? ArteTvApplication)?.watchNextUtils?.removeFromWatchNext(programId)
    }
}
