package tv.arte.plus7.leanback.presentation.player

import android.content.Context
import tv.arte.plus7.api.player.PlaylistMetadata
import tv.arte.plus7.leanback.WatchNextUtils

private fun updateWatchNextChannel(context: Context?, nextMetadata: PlaylistMetadata?) {
    context?.let {
        // Below five programs the next item is appended; at five or more the channel is emptied
        // first, even when nextMetadata is null.
        if (WatchNextUtils.getPrograms(context).size < 5) {
            nextMetadata?.let { WatchNextUtils.addProgram(context, it) }
        } else {
            WatchNextUtils.clearChannel(context)
            nextMetadata?.let { WatchNextUtils.addProgram(context, it) }
        }
    }
}
