package dorbetra

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Distance of a teaser's corner labels and badges from the teaser's edges. */
data class LabelDefaults(
    val verticalPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 8.dp,
)
