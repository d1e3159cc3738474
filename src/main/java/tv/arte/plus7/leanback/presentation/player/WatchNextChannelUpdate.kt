/*
 * Pushes the next playlist item into the Watch Next channel held by the application.
 */
package tv.arte.plus7.leanback.presentation.player

import android.content.Context
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.leanback.ArteTvApplication

private fun updateWatchNextChannel(context: Context?, nextMetadata: PlaylistMetadata?) {
    (context?.applicationContext as? ArteTvApplication)?.watchNextUtils?.let { watchNext ->
        if (watchNext.getWatchNextPrograms().size < 5) {
            nextMetadata?.let { watchNext.upsertWatchNext(it, 0, null) }
        } else {
            watchNext.clearWatchNextPrograms()
            nextMetadata?.let { watchNext.upsertWatchNext(it, 0, null) }
        }
    }
}
