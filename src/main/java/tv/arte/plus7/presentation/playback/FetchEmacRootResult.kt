/*
 * Passes the program id to the view model's fetchEmacRoot and returns its result unchanged.
 */
package tv.arte.plus7.presentation.playback

internal suspend fun fetchEmacRootResult(
    model: PlayerViewModel,
    programId: String,
): Any? {
    return model.fetchEmacRoot(programId)
}
