package app.renderer

import androidx.compose.runtime.Composable
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate

/**
 * Draws one teaser of a paging zone's row; each zone item type has its own renderer.
 */
interface TeaserRenderer {
    @Composable
    fun renderTeaser(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        clipLoader: suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?,
    )
}
