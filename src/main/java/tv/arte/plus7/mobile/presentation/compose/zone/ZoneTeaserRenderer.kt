/*
 * Renders one teaser of a zone as an outer TeaserCard wrapping the core TeaserCard, both using the
 * landscape styling without a title. A click first runs trackTeaserClick, then passes onNavData
 * the object TeaserMapper builds. A long click runs an ActionTask of onTeaserSelected and the
 * teaser.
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

class ZoneTeaserRenderer(
    private val teaserOptions: CardStyling.LandscapeNoTitleStyling,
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
        val onTeaserClick = remember(trackTeaserClick, onNavData, teaser) {
            { trackTeaserClick(); onNavData(TeaserMapper.toNavigationObject(teaser)) }
        }
        // The local shadows the property. The keys and the ActionTask argument still use the
        // property, since the local is not yet in scope inside its own initializer.
        val onTeaserSelected = remember(onTeaserSelected, teaser) {
            ActionTask(2, onTeaserSelected, teaser)
        }

        TeaserCard(
            modifier = Modifier,
            teaserStyling = teaserOptions,
            onClick = onTeaserClick,
            onLongClick = { onTeaserSelected.invoke() },
        ) {
            // Fully qualified because the imported teaser.card.TeaserCard has the same simple
            // name.
            tv.arte.plus7.core.ui.compose.components.teaser.TeaserCard(
                teaser = teaser,
                teaserStyling = teaserOptions,
            )
        }
    }
}
