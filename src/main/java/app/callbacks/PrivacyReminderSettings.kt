/*
 * Shows the privacy reminder intervals as a row of radio buttons and keeps the chosen one as an
 * int under privacy.NEXT_VISIT in the privacy preference store obtained from the passed factory.
 * On each composition the stored int is read to mark the matching constant in a remembered local
 * selection. A click updates that selection, writes the constant's ordinal back and shows a short
 * toast. Reading and writing use the same ordinal numbering, so reordering the enum's constants
 * changes which interval an already stored value means.
 */
package app.callbacks

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences
import tv.arte.plus7.mobile.presentation.compose.component.RadioButtonRow

@Composable
fun PrivacyReminderInterval(factory: PreferenceFactory) {

    val context = LocalContext.current
    val reminders = PrivacyPreferences.Companion.NextPrivacyReminder.values()
    // Null until the stored value or a click sets it. neverEqualPolicy treats every assignment as
    // a change, which is why the check below also compares against selected.
    var selected by remember { mutableStateOf<PrivacyPreferences.Companion.NextPrivacyReminder?>(null, neverEqualPolicy()) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        Text("Privacy Reminder Interval",
            modifier = Modifier.padding(12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.2f))
                    .padding(12.dp)
                    .fillMaxWidth(),
            ) {

                // The stored int is used as an index into values(), and the ordinal of values()[i]
                // is i, so the test reduces to item.ordinal equal to the stored int. With a stored
                // 1, only the second constant matches. A stored value that is negative or not
                // below the number of constants makes the array access throw.
                reminders.forEach {item ->

                    // the stored value is the index of the chosen reminder
                    if (PrivacyPreferences.Companion.NextPrivacyReminder.values().indexOf(item) ==
                        PrivacyPreferences.Companion.NextPrivacyReminder.values()[factory.privacyPreferences.store.getInt(0, "privacy.NEXT_VISIT")].ordinal &&
                        selected != item){
                        selected = item
                    }

                    val isSelected = item == selected
                    // A click stores the reminder's ordinal as NEXT_VISIT. The toast asks for a
                    // restart to apply it.
                    RadioButtonRow(isSelected,
                        label = item.name,
                        onClick = {
                            Log.d("selection with value = ", item.ordinal.toString())
                            selected = item
                            factory.privacyPreferences.store.putInt("privacy.NEXT_VISIT", item.ordinal)

                            Toast.makeText(
                                context,"Restart the app to apply the new Privacy Reminder Value",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
            )
                    Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
