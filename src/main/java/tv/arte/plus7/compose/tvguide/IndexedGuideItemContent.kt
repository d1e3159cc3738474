/*
 * Renders one row of a lazy guide list by index: it looks up the item, merges in any stored
 * progress, and hands the result to GuideRow with focus and click handling. Only the row whose
 * index equals content.selectedIndex gets the active focus modifier. Both the merged item and the
 * click lambda are remembered across recompositions.
 */
package tv.arte.plus7.compose.tvguide

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import focus.FocusGroupScope
import guidemodel.GuideItem
import guidestate.ContentState
import guidestate.UiState
import modifiers.activeFocusModifier
import progress.ProgressEntry

class IndexedGuideItemContent(
    private val items: List<GuideItem>,
    private val progressInfo: List<ProgressEntry>,
    private val content: ContentState,
    private val onItemClick: (GuideItem, UiState) -> Unit,
    private val uiState: UiState,
    private val onPlayPressed: (GuideItem) -> Unit,
    private val onContextMenuClicked: (GuideItem) -> Unit,
    private val loadStream: (GuideItem, ImageLoader) -> Unit,
    private val canPlayClip: () -> Boolean,
    private val focusGroup: FocusGroupScope
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val guideItem = items[index]
        // Shows the item with its stored playback progress, if any.
        val guideItemState = remember(guideItem, progressInfo) {
            // Only the first entry with a matching programId is used, so later duplicates are
            // ignored, and no match leaves the item unchanged; this is recomputed when guideItem
            // or progressInfo changes.
            val match = progressInfo.firstOrNull { it.programId == guideItem.programId }
            mutableStateOf(
                match?.run {
                    guideItem.copy(progress = match.progress)
                } ?: guideItem
            )
        }
        GuideRow(
            modifier = activeFocusModifier(
                index == content.selectedIndex,
                FocusRequesterAction(focusGroup),
                FocusChangedHandler(focusGroup)
            ).padding(vertical = 5.dp),
            item = guideItemState.value,
            onItemClick = remember(
                onItemClick,
                guideItem,
                uiState
            ) {
                {
                    // The remember keys rebuild this lambda when onItemClick, guideItem or uiState
                    // changes, so a click reports the item and state of the latest composition.
                    onItemClick(guideItem, uiState)
                }
            },
            onPlayPressed = onPlayPressed,
            loadStream = loadStream,
            onContextMenuClicked = onContextMenuClicked,
            canPlayClip = canPlayClip,
        )
    }
}
