/*
 * Loads a clip's player config by passing its id and the CLIP type to the optional loader,
 * returning null when none is set.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import tv.arte.plus7.core.model.player.PlayerVideoResult

public class TeaserComposableClipLoader(
    private val loadVideoConfig: (suspend (clipId: String, type: ClipLoaderDelegate.ClipType) -> PlayerVideoResult?)?,
) {
    public suspend operator fun invoke(clipId: String): PlayerVideoResult? {
        return loadVideoConfig?.invoke(clipId, ClipLoaderDelegate.ClipType.CLIP)
    }
}
