package tv.arte.plus7.core.ui.compose.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Offset of a teaser label from the teaser's edges: from the side edge and from the top or bottom. */
data class TeaserLabelPadding(
    val horizontalPadding: Dp = 8.dp,
    val verticalPadding: Dp = 8.dp,
)
