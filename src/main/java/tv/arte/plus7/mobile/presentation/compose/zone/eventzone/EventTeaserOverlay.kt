/*
 * Shows the event teaser's details in a column, giving them a weighted share of the remaining
 * height, centring them horizontally and passing both action callbacks through unchanged.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.EventTeaserOverlay(
    teaser: EventTeaserUiModel,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    EventTeaserDetails(
        teaser,
        primaryAction,
        secondaryAction,
        Modifier
            .weight(1f, fill = true)
            .align(Alignment.CenterHorizontally),
    )
}
