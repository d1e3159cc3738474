package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.longpress.LongPressContextData
import app.renderer.TeaserRenderer
import app.teaser.TeaserNavigationData
import app.teaser.TeaserUiModel
import app.teaser2.CardStyling
import app.ui.tasks.ActionTask
import app.util.TeaserMapper
import teaser.card.TeaserCard
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate

/**
 * Renders landscape cards with their title container below the image (card and title zones),
 * drawing TeaserWithPlayer so a teaser's clip can play in place through the zone's clip loader.
 */
class ZoneTitleTeaserRenderer(
    private val titleTeaserOptions: CardStyling.LandscapeWithTitleContainerStyling,
    private val onNavData: (TeaserNavigationData) -> Unit,
    private val onTeaserSelected: (LongPressContextData) -> Unit,
) : TeaserRenderer {
    @Composable
    override fun renderTeaser(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        clipLoader: suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?,
    ) {
        // Rebuilt only when tracker, handler or teaser change: the click is tracked, then the
        // teaser's navigation data is opened.
        val onTeaserClick = remember(trackTeaserClick, onNavData, teaser) {
            { trackTeaserClick(); onNavData(TeaserMapper.toNavigationObject(teaser)) }
        }
        val onTeaserLongClick = remember(onTeaserSelected, teaser) {
            ActionTask(2, onTeaserSelected, teaser)
        }
        val onClipRequested: suspend (String) -> PlayerVideoResult? = remember(clipLoader) {
            { clipId -> clipLoader(clipId, ClipLoaderDelegate.ClipType.CLIP) }
        }

        TeaserCard(
            modifier = Modifier,
            teaserStyling = titleTeaserOptions,
            onClick = onTeaserClick,
            onLongClick = { onTeaserLongClick.invoke() },
        ) {
            tv.arte.plus7.core.ui.compose.components.teaser.TeaserWithPlayer(
                teaser = teaser,
                teaserStyling = titleTeaserOptions,
                onClipRequested = onClipRequested,
            )
        }
    }
}
