/*
 * Renders one teaser card of a lazy list, picked by index from items. Each card gets a focus
 * modifier from the focus group and click actions remembered per item and callback. Its inner app
 * context loads clip video through loadTeaserVideo. That call yields null when no loader is given.
 */
package tv.arte.plus7.compose.core.ui.teasers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import focus.FocusGroupScope
import model.CollectionItem
import styling.ZoneStyling
import tv.arte.plus7.core.model.player.PlayerVideoResult

class TeaserItemContent(
    private val items: List<CollectionItem>,
    private val focusGroup: FocusGroupScope,
    private val zoneStyling: ZoneStyling,
    private val onPlayClicked: (CollectionItem) -> Unit,
    private val onTeaserClick: (CollectionItem) -> Unit,
    private val onTeaserLongClick: (CollectionItem) -> Unit,
    private val loadVideoConfig: (suspend (String) -> PlayerVideoResult)?
) {
    /**
     * The index must lie within items, or the lookup throws before any card is drawn.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]

        TeaserCard(
            modifier = with(focusGroup) {
                if (index == 0) Modifier.focusModifierFirst() // to set initial focus right
                else Modifier.focusModifier()
            },
            zoneStyling = zoneStyling,
            onPlayClicked = remember(item, onPlayClicked) { PlayClickAction(item, onPlayClicked) },
            onClick = remember(onTeaserClick, item) { TeaserClickAction(item, onTeaserClick) },
            onLongClick = remember(onTeaserLongClick, item) { TeaserLongClickAction(item, onTeaserLongClick) }
        ) {
            // With a null loadVideoConfig, every load here returns null instead of a video result.
            AppContext(item) { programId, clipType -> loadTeaserVideo(programId, clipType, loadVideoConfig) }
        }
    }
}
