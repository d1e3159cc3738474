/*
 * Renders a debug choice between a 15-minute and a 1-hour refresh interval for the highlights
 * widget. The selected option is kept in remembered local state, seeded from
 * DebugFragment.highlightsRefreshInterval. Picking an option writes the interval in milliseconds
 * back to DebugFragment, calls WidgetUpdater.update, and shows a toast saying no restart is
 * needed.
 */
package tv.arte.plus7.mobile.presentation.compose.debug

import android.widget.Toast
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.mobile.presentation.compose.component.RadioOption
import tv.arte.plus7.mobile.presentation.preferences.DebugFragment
import tv.arte.plus7.mobile.widget.WidgetUpdater

@Composable
fun CustomWidgetRadioButtonGroups() {
    // The context is captured during composition and used later inside the click lambdas for the
    // widget update and the toast.
    val context = LocalContext.current
    // Only an exact 3,600,000 ms (60 × 60 × 1000) counts as one hour; any other stored value shows
    // 15 minutes as selected.
    var oneHourSelected by remember { mutableStateOf(DebugFragment.highlightsRefreshInterval == 3_600_000L) }

    Column(
        modifier = Modifier,
    ) {
        Text(
            text = "Highlights Widget Refresh Interval",
            modifier = Modifier.padding(12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray.copy(alpha = 0.2f))
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // 900,000 ms is 15 × 60 × 1000. Local state changes first so both radios redraw, and
            // the interval is stored before WidgetUpdater.update is called.
            RadioOption(
                initialState = !oneHourSelected,
                title = "15 Minutes",
                onCheckChange = {
                    oneHourSelected = false
                    DebugFragment.highlightsRefreshInterval = 900_000L
                    WidgetUpdater.update(context)
                    Toast.makeText(context, "App restart not needed", Toast.LENGTH_SHORT).show()
                },
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Mirrors the 15-minute option with 3,600,000 ms, so the two options always set
            // opposite values of oneHourSelected.
            RadioOption(
                initialState = oneHourSelected,
                title = "1 Hour",
                onCheckChange = {
                    oneHourSelected = true
                    DebugFragment.highlightsRefreshInterval = 3_600_000L
                    WidgetUpdater.update(context)
                    Toast.makeText(context, "App restart not needed", Toast.LENGTH_SHORT).show()
                },
            )

            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
