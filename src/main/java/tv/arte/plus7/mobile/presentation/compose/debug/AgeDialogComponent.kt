/*
 * Renders the debug section for age-restricted content: a bold heading, a rounded translucent grey
 * panel with two toggles, and a hint below it. Each toggle starts from the flag currently held on
 * DebugFragment and passes every change to the caller's lambda. The composable keeps no state of
 * its own, so storing the choice is left to the callbacks.
 */
package tv.arte.plus7.mobile.presentation.compose.debug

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
import tv.arte.plus7.mobile.presentation.compose.component.ToggleOption
import tv.arte.plus7.mobile.presentation.compose.theme.ThemeColors
import tv.arte.plus7.mobile.presentation.preferences.DebugFragment

/**
 * The modifier only styles the toggle panel, and both Text elements use their own fixed padding.
 * The three elements are emitted without a wrapper, so the caller's layout decides how they stack.
 */
@Composable
fun AgeDialogOptions(
    modifier: Modifier = Modifier,
    useAdultContent: (Boolean) -> Unit,
    usePlus16Content: (Boolean) -> Unit,
) {
    Text(
        text = "Age Debug Options",
        modifier = Modifier.padding(12.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.2f))
            .padding(12.dp)
            .fillMaxWidth(),
    ) {
        // The starting value is read from DebugFragment when this composes.
        ToggleOption(
            initialState = DebugFragment.adultContentEnabled,
            title = "All videos are adult content",
            onCheckChange = useAdultContent,
        )

        ToggleOption(
            initialState = DebugFragment.plus16ContentEnabled,
            title = "All videos are 16+ content",
            onCheckChange = usePlus16Content,
        )
    }

    // The two flags are independent, so both can be on at once; the hint tells the tester what to
    // expect in that case.
    Text(
        text = "When both options are checked, 2 dialogs will be shown.",
        modifier = Modifier.padding(horizontal = 17.dp, vertical = 12.dp),
        color = ThemeColors.textSecondary,
        fontSize = 14.sp,
    )
}
