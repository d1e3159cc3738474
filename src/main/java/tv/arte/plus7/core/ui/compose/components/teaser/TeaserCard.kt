/*
 * Shows a teaser as an image alone, at the styling's teaser width and a fixed 16:9 ratio, with the
 * teaser's display text as its content description.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.teaser.TeaserUiModel
import app.teaser.toDisplayText
import app.teaser2.CardStyling
import dorbetra.LoadImage

@Composable
fun TeaserCard(
    modifier: Modifier = Modifier,
    teaserStyling: CardStyling.LandscapeNoTitleStyling,
    teaser: TeaserUiModel
) {
    val context = LocalContext.current
    // wrapContentSize lets the image keep the size derived from its width and ratio, rather than
    // stretching to the incoming constraints.
    LoadImage(
        modifier = modifier
            .wrapContentSize()
            .semantics { contentDescription = teaser.toDisplayText(context) },
        url = teaser.imageUrl,
        imageFormat = teaser.imageFormat,
        widthDp = teaserStyling.teaserWidth.value,
        ratio = 16f / 9f
    )
}
