/*
 * Debug control for picking the privacy reminder interval from a row of radio buttons, one for
 * each NextPrivacyReminder value. The choice is stored as that value's ordinal in the privacy
 * preferences under "privacy.NEXT_VISIT". The highlighted button comes from a remembered state
 * that starts as null. While the row is drawn, the stored ordinal is read back and the matching
 * option is written into that state. A click updates the state and the preference together, so the
 * next composition reads back the same option.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences.Companion.NextPrivacyReminder
import tv.arte.plus7.mobile.presentation.compose.component.CustomRadioButton

@Composable
fun CustomReminderRadioButtonGroups(preferenceFactory: PreferenceFactory){
    val context = LocalContext.current
    // Buttons appear in the enum's declaration order, and that order is also the ordinal that gets
    // stored.
    val radioOptions = NextPrivacyReminder.values()
    // Destructuring a MutableState gives its current value and a setter; calling the setter
    // triggers recomposition, which rereads selectedOption.
    var (selectedOption, onOptionSelected) = remember {
        mutableStateOf<NextPrivacyReminder?>(null)
    }

    Column(){
        Text(
            text = "Privacy Reminder Interval",
            modifier = Modifier
                .padding(12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
        Row(
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Gray.copy(alpha = 0.2f))
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            radioOptions.forEach { text ->
                val index = NextPrivacyReminder.values().indexOf(text)
                // The preference is read once per option on every composition, and its value is
                // used as an index into NextPrivacyReminder.values().
                val selectedIndex = preferenceFactory.privacyPreferences().preferences.getInt(0, "privacy.NEXT_VISIT")
                // Example: with three options and a stored value of 1, only the second option
                // passes this test and becomes selectedOption; setting an equal value again does
                // not invalidate the state.
                if (index == NextPrivacyReminder.values().get(selectedIndex).ordinal)
                    onOptionSelected(text)

                CustomRadioButton(
                    selected = (text == selectedOption) ,
                    text = text.label(),
                    onClickItem = {
                        onOptionSelected(text)
                        preferenceFactory.privacyPreferences().preferences.putInt("privacy.NEXT_VISIT", text.ordinal)
                        Toast.makeText(context, "App restart not needed", Toast.LENGTH_SHORT).show()
                    }
                )
                // spacing after each radio button
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }
}
