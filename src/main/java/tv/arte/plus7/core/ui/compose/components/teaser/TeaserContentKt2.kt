/*
 * Draws a portrait teaser card: the image fills the box, and an overlay chosen by the teaser's
 * live sticker is drawn on top. The card's accessibility semantics come from a shared callback
 * built from the teaser and the current context.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import app.callbacks.StateOrSemanticsCallback
import app.teaser.TeaserUiModel
import app.teaser2.CardStyling
import dorbetra.ConcertLiveBadge
import dorbetra.EditorialStickerLabel
import dorbetra.LiveBadge
import dorbetra.LoadImage
import dorbetra.TeaserLabel
import dorbetra.TitleText
import dorbetra.WatchProgressBar
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags

@Composable
fun Teaser(
    modifier: Modifier = Modifier,
    teaser: TeaserUiModel,
    teaserStyling: CardStyling.PortraitStyling,
) {
    // Progress is a percentage and the bar needs a fraction, so 45 becomes 0.45; keying remember
    // on it recomputes only when the value changes.
    val progress = remember(teaser.progress) { teaser.progress.toFloat() / 100 }
    val context = LocalContext.current

    Box(
        modifier = modifier.semantics {
            // The callback returns a semantics block, which runs against this receiver to set the
            // card's description.
            StateOrSemanticsCallback.setPortraitTeaserSemantics(teaser, context).invoke(this)
        },
    ) {
        LoadImage(
            modifier = Modifier.fillMaxSize(),
            url = teaser.imageUrl,
            imageFormat = teaser.imageFormat,
            widthDp = teaserStyling.teaserWidth.value,
            ratio = 0.6666667f,
        )

        // The live sticker decides the overlay: a TV broadcast gets the static live badge, a live
        // concert the livestream badge, and a teaser without one its content info.
        when (teaser.liveStickerFlags) {
            // Case 1: Static live badge
            LiveStickerFlags.BROADCAST_TV -> LiveBadge()

            // Case 2: Livestream badge
            LiveStickerFlags.LIVE_CONCERT -> ConcertLiveBadge()

            // Case 3: Content Info (with progress bar)
            LiveStickerFlags.NONE -> {
                // The bar reads the remembered fraction through a lambda and is enabled only for
                // concert teasers.
                WatchProgressBar(
                    progressPercent = { progress },
                    width = teaserStyling.teaserWidth,
                    enabled = teaser.isConcert,
                )

                // A non-empty editorial sticker label replaces the date label; a null or empty one
                // falls through to TeaserLabel with the start date.
                teaser.editorialStickerLabel
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { editorialStickerLabel ->
                        EditorialStickerLabel(editorialStickerLabel = editorialStickerLabel)
                    }
                    ?: run {
                        TeaserLabel(
                            stateContainer = teaser.stateContainer,
                            teaserLayoutType = teaser.teaserLayoutType,
                            text = teaser.startDate,
                            language = teaser.language,
                        )
                    }
                // The genre label is drawn in every no-sticker case, whichever label was chosen
                // above.
                TitleText(
                    text = teaser.genreStickerLabel,
                )
            }

        }
    }
}
