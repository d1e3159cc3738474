/*
 * Renders a teaser as a Material 3 card inside a padded box, taking padding, colors, shape and
 * maximum height from the given CardStyling, and draws the caller's content inside it. Taps go
 * straight to onClick, while long presses first trigger a long-press haptic and then onLongClick.
 */
package teaser.card

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.teaser2.CardStyling

@Composable
fun TeaserCard(
    modifier: Modifier,
    teaserStyling: CardStyling,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    impl: @Composable () -> Unit
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on the haptic handler and the callback, so the wrapping lambda is rebuilt only when
    // one of them changes and stays the same instance across recompositions.
    val onLongClickAction = remember(hapticFeedback, onLongClick) {
        {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onLongClick()
        }
    }
    val backgroundColor = teaserStyling.getCardBackgroundColor()
    // Takes the theme color paired with this background, or the current content color if none
    // matches, so content in impl inherits a readable color.
    val contentColor = contentColorFor(backgroundColor)
    val cardColors = CardDefaults.cardColors(
        containerColor = backgroundColor,
        contentColor = contentColor
    )
    Box(
        modifier = modifier
            .padding(
                horizontal = teaserStyling.getCardPaddingHorizontal(),
                vertical = teaserStyling.getCardPaddingVertical()
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    max = teaserStyling.getTeaserHeight()
                )
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongClickAction
                ),
            shape = teaserStyling.getShape(),
            colors = cardColors
        ) {
            impl()
        }
    }

}
