/*
 * Shows a bold "Geolocation" heading over three indented buttons. Each button forwards its click
 * straight to one of the caller's callbacks, for Germany, Spain or Italy. The component holds no
 * state and does nothing else on click.
 */
package tv.arte.plus7.mobile.presentation.compose.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.mobile.presentation.compose.component.CustomButton

@Composable
fun GeolocationButtonGroups(
    onGermanyGeo: () -> Unit,
    onSpainGeo: () -> Unit,
    onItalyGeo: () -> Unit,
) {
    Column {
        Text(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            text = "Geolocation",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            // Buttons stack in the same order as the parameters: Germany, Spain, then Italy.
            CustomButton(
                label = "New Geolocation Germany",
                onClick = onGermanyGeo
            )
            CustomButton(
                label = "New Geolocation Spain",
                onClick = onSpainGeo
            )
            CustomButton(
                label = "New Geolocation Italy",
                onClick = onItalyGeo
            )
        }
    }
}
