package tv.arte.plus7.core.ui.playback

/**
 * Loads the video config and playlist of [programId] with the model's
 * current config URL.
 */
internal class DeferredPlaylistLookup(
    private val model: PlayerViewModel,
    private val programId: String,
) {
    /**
     * configUrl is read at each call, not at construction, so a later change on the model is used.
     */
    suspend operator fun invoke() = model.loadVideoConfigAndPlaylist(programId, model.configUrl)
}
