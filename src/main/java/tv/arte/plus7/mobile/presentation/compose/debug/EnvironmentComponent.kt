/*
 * Renders a rounded, grey-tinted card with a bold label and one radio button per constant of any
 * enum type, for choosing an environment on a debug screen. The caller's predicate decides which
 * entry shows as chosen. The caller's setter receives a tapped choice, and a short toast then says
 * the app must restart.
 */
package tv.arte.plus7.mobile.presentation.compose.debug

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import tv.arte.plus7.mobile.presentation.compose.component.CustomRadioButton

@Composable
fun <T : Enum<T>> CustomEnvironmentRadioButtonGroups(
    environmentLabel: String,
    environments: Array<T>,
    isEnvironmentSelected: (T) -> Boolean,
    setEnvironment: (T) -> Unit,
) {
    val context = LocalContext.current
    // Local copy of the choice. It is null until the loop finds an entry the predicate accepts or
    // the user taps one, so with no match and no tap no button is selected.
    var selectedEnvironment by remember { mutableStateOf<T?>(null) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10))
            .background(Color.Gray.copy(alpha = 0.2f))
            .padding(12.dp)
    ) {
        Text(
            text = environmentLabel,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.padding(
                    top = 12.dp,
                ),
            ) {
                // Buttons appear in the array's order, labelled with each constant's name; an
                // empty array yields only the heading.
                for (environment in environments) {
                    // This check runs on every recomposition, so whatever the predicate reports
                    // replaces an earlier tap. The state is written before this entry's isSelected
                    // is evaluated, so the matching entry shows as selected in the same pass.
                    if (isEnvironmentSelected(environment)) {
                        selectedEnvironment = environment
                    }
                    // A tap updates the local state first, so the button shows as selected at
                    // once, and then hands the value to setEnvironment. The toast only informs the
                    // user; nothing here restarts the app.
                    CustomRadioButton(
                        isSelected = environment == selectedEnvironment,
                        label = environment.name,
                        onClick = {
                            selectedEnvironment = environment
                            setEnvironment(environment)
                            Toast.makeText(
                                context,
                                "App restart needed",
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}
