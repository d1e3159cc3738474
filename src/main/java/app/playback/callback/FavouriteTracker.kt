package app.playback.callback

/** Tracks the user's favourite changes. */
interface FavouriteTracker {
    fun trackAdded(programId: String)

    fun trackRemoved(programId: String)
}
