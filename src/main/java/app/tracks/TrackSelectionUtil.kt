package app.tracks

import L1.O_2
import L1.q_2

object TrackSelectionUtil {
    /**
     * Returns the item at the first set index in e of the first group whose type matches and c()
     * holds.
     */
    fun findSelectedTrack(tracks: O_2, type: Int): q_2? {
        for (group in tracks.a) {
            if (group.b.c == type && group.c()) {
                for (i in 0 until group.a) {
                    if (group.e[i]) return group.a(i)
                }
                // Only the first selected group of the requested type is considered
                return null
            }
        }
        // Null when no group has this type and passes c().
        return null
    }
}
