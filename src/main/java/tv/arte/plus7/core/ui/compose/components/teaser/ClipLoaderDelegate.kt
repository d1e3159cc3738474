package tv.arte.plus7.core.ui.compose.components.teaser

import tv.arte.plus7.core.model.player.PlayerVideoResult

/**
 * Loads the player config of a clip that a teaser plays in place.
 */
interface ClipLoaderDelegate {

    /**
     * Which kind of clip a teaser asks for.
     */
    enum class ClipType {
        CLIP,
        TEASER,
        SHORTS,
    }

    suspend fun getClipConfig(clipId: String, type: ClipType): PlayerVideoResult?
}
