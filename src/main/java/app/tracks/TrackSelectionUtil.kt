package app.tracks

import androidx.media3.common.Tracks
import androidx.media3.common.Format

object TrackSelectionUtil {
    /**
     * Returns the item at the first set index in e of the first group whose type matches and c()
     * holds.
     */
    fun findSelectedTrack(tracks: Tracks, type: Int): Format? {
        for (group in tracks.groups) {
            if (group.type == type && group.isSelected) {
                for (i in 0 until group.length) {
                    if (group.isTrackSelected(i)) return group.getTrackFormat(i)
                }
                // Only the first selected group of the requested type is considered
                return null
            }
        }
        // Null when no group has this type and passes c().
        return null
    }
}
