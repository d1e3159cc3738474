/*
 * Renders one teaser of a zone as a TeaserCard whose content is a TeaserWithPlayer, both using the
 * title-container landscape styling. A click first runs trackTeaserClick, then sends onNavData the
 * object TeaserMapper builds from the teaser. A long click runs an ActionTask built from
 * onTeaserSelected and the teaser.
 */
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

class ZoneLinkTeaserRenderer(
    private val linkTeaserOptions: CardStyling.LandscapeWithTitleContainerStyling,
    private val onNavData: (TeaserNavigationData) -> Unit,
    private val onTeaserSelected: (LongPressContextData) -> Unit,
): TeaserRenderer {
    @Composable
    override fun renderTeaser(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        clipLoader: suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?,
    ) {
        // Remembered per tracker, handler and teaser, so TeaserCard gets the same click lambda
        // across recompositions until one of them changes.
        val onTeaserClick = remember(trackTeaserClick, onNavData, teaser) {
            { trackTeaserClick(); onNavData(TeaserMapper.toNavigationObject(teaser)) }
        }
        // The local name shadows the property. The keys and the ActionTask argument here still
        // refer to the property, because a local is not in scope inside its own initializer.
        val onTeaserSelected = remember(onTeaserSelected, teaser) {
            ActionTask(2, onTeaserSelected, teaser)
        }

        TeaserCard(
            modifier = Modifier,
            teaserStyling = linkTeaserOptions,
            onClick = onTeaserClick,
            onLongClick = { onTeaserSelected.invoke() },
        ) {
            tv.arte.plus7.core.ui.compose.components.teaser.TeaserWithPlayer(
                teaser = teaser,
                teaserStyling = linkTeaserOptions,
            )
        }
    }
}
