/*
 * Renders a debug block made of a bold title, a gray rounded panel with two checkboxes, and a gray
 * footer note. It has no wrapping layout of its own, so the caller's parent arranges the three
 * pieces. Each checkbox shows a value read from SettingsFragment2 and passes toggles straight to
 * the caller's callback. The composable stores no state itself.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.mobile.presentation.compose.component.CheckboxRow
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

@Composable
fun ageDebugOptions(
    modifier: Modifier = Modifier,
    useAdultContent: (Boolean) -> Unit,
    usePlus16Content: (Boolean) -> Unit
) {
    Text(
        modifier = modifier.padding(12.dp),
        text = "Age Debug Options",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    // The caller's modifier is reused here and on both texts, so anything it sets is applied three
    // times.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Gray.copy(alpha = 0.2f))
            .padding(12.dp)
            .fillMaxWidth()
    ) {
        // The checked value is read from SettingsFragment2 on each composition, so it only changes
        // on screen when this composable recomposes.
        CheckboxRow(
            SettingsFragment2.isQualityDialogShown,
            "All videos are adult content",
            useAdultContent
        )
        CheckboxRow(
            SettingsFragment2.isSpeedDialogShown,
            "All videos are 16+ content",
            usePlus16Content
        )
    }
    Text(
        modifier = modifier.padding(horizontal = 17.dp, vertical = 12.dp),
        text = "When both options are checked, 2 dialogs will be shown.",
        fontSize = 14.sp,
        color = Color.Gray
    )
}
