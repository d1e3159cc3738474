/*
 * Draws each teaser of a shorts row as a portrait card: a click is tracked and then opens the
 * teaser's navigation data, and a long click runs a task built from the selection handler. One
 * renderer serves the whole row, so every card reads the same firstVisibleIndex state, which the
 * row must keep current while it scrolls. Cards without a usable clip id never get a player.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.longpress.LongPressContextData
import app.renderer.TeaserRenderer
import app.teaser.TeaserNavigationData
import app.teaser.TeaserUiModel
import app.teaser2.CardStyling
import app.teaser2.TeaserClipConfig
import app.ui.tasks.ActionTask
import app.util.TeaserMapper
import teaser.card.TeaserCard
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.Teaser
import tv.arte.plus7.core.ui.compose.components.teaser.TeaserComposableShortsLoader
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapper

/**
 * Renders the portrait cards of a shorts zone. Only the teaser at the row's first visible index
 * plays its short in place; the others show their image.
 */
class ZoneShortsTeaserRenderer(
    private val shortsStyle: CardStyling.PortraitStyling,
    private val onNavData: (TeaserNavigationData) -> Unit,
    private val onTeaserSelected: (LongPressContextData) -> Unit,
    private val firstVisibleIndex: State<Int>,
) : TeaserRenderer {
    /**
     * Called once per card with its position. With firstVisibleIndex at 3, only card 3 is enabled;
     * scrolling on to 4 switches card 3 off and card 4 on.
     */
    @Composable
    override fun renderTeaser(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        clipLoader: suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?,
    ) {
        // Kept as one lambda instance across recompositions, so the card is not handed a new click
        // handler on every pass.
        val onTeaserClick = remember(trackTeaserClick, onNavData, teaser) {
            { trackTeaserClick(); onNavData(TeaserMapper.toNavigationObject(teaser)) }
        }
        // Keyed like the click: only a new teaser or handler builds a new task.
        val onTeaserLongClick = remember(onTeaserSelected, teaser) {
            ActionTask(2, onTeaserSelected, teaser)
        }
        // Shorts always ask the loader for the SHORTS clip type.
        val shortsLoader = remember(clipLoader) { TeaserComposableShortsLoader(clipLoader) }

        // The long click wraps the remembered task in a lambda that calls invoke on it.
        TeaserCard(
            modifier = Modifier,
            teaserStyling = shortsStyle,
            onClick = onTeaserClick,
            onLongClick = { onTeaserLongClick.invoke() },
        ) {
            // Read once into a local so that the blank check smart-casts it to a non-null String
            // for the player.
            val clipId = teaser.clipId
            // Null, empty or whitespace-only ids draw the plain teaser. Otherwise the player is
            // sized at a width/height ratio of 0.6666667, so a style 120 dp wide gets a player 180
            // dp tall.
            if (clipId.isNullOrBlank()) {
                Teaser(teaser = teaser, teaserStyling = shortsStyle)
            } else {
                // Reading the state here recomposes the card only when the first visible index
                // changes, not on every scroll offset.
                ClipPlayerWrapper(
                    teaserClipId = clipId,
                    enabled = index == firstVisibleIndex.value,
                    config = TeaserClipConfig(),
                    modifier = Modifier
                        .width(shortsStyle.teaserWidth)
                        .aspectRatio(0.6666667f),
                    onPlaybackAction = { id -> shortsLoader(id) },
                    content = { Teaser(teaser = teaser, teaserStyling = shortsStyle) },
                )
            }
        }
    }
}
