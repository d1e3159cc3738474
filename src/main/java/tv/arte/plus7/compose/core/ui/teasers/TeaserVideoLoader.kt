package tv.arte.plus7.compose.core.ui.teasers

import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType

/**
 * Loads the video config of a teaser clip.
 * @param programId The id handed to [loadVideoConfig].
 * @param clipType The requested clip type; not used for loading.
 * @return the loaded result, or null if there is no [loadVideoConfig].
 */
internal suspend fun loadTeaserVideo(
    programId: String, clipType: ClipType,
    loadVideoConfig: (suspend (String) -> PlayerVideoResult)?
): PlayerVideoResult? {
    // With no loader the call is skipped and null is returned; clipType is ignored, so every clip
    // type loads the same config.
    return loadVideoConfig?.invoke(programId)
}
