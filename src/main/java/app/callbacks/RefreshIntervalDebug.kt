/*
 * Shows a two-option radio choice for the highlights widget refresh interval, reading and writing
 * SettingsFragment2.cacheDurationMillis directly. A remembered Boolean tracks which option is
 * selected. Each click updates both the shared millisecond value and that Boolean, and the Boolean
 * write is what makes Compose redraw the buttons.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.mobile.presentation.compose.component.RadioButtonRow
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

@Composable
fun refreshIntervalSection() {
    val context = LocalContext.current // Get the current context

    // Track if the 1-hour refresh interval is selected
    val isOneHourEnabled = remember {
        // This is set once, on first composition: 3600000 ms (one hour) selects "1 Hour", and any
        // other value, 900000 or not, selects "15 Minutes". Later changes to cacheDurationMillis
        // made elsewhere are not picked up while this stays in composition.
        mutableStateOf(SettingsFragment2.cacheDurationMillis == 3600000L)
    }

    Column {
        Text(
            text = "Highlights Widget Refresh Interval",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(12.dp)
        )
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Gray.copy(alpha = 0.2f))
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Click lambdas are remembered with context as the key, so they are rebuilt only when
            // the context changes. They capture the remembered state object, which is the same
            // instance across recompositions.
            RadioButtonRow(
                !isOneHourEnabled.value,
                "15 Minutes",
                remember(context) {
                    {
                        // 900000 ms is 15 × 60 × 1000, or 15 minutes.
                        SettingsFragment2.cacheDurationMillis = 900000L
                        isOneHourEnabled.value = false
                    }
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            RadioButtonRow(
                isOneHourEnabled.value,
                "1 Hour",
                remember(context) {
                    {
                        SettingsFragment2.cacheDurationMillis = 3600000L
                        isOneHourEnabled.value = true
                    }
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
