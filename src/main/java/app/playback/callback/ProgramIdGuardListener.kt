/*
 * Implements FavouriteTracker with empty handlers, so added and removed calls are accepted and
 * ignored.
 */
package app.playback.callback

/**
 * No-op implementation of [FavouriteTracker].
 */
class ProgramIdGuardListener : FavouriteTracker {
    override fun trackAdded(programId: String) {
    }

    override fun trackRemoved(programId: String) {
    }
}
