/*
 * Renders a titled, rounded panel with one radio row per constant of an enum type. The caller's
 * isEnvironmentSelected predicate seeds a remembered local selection while the rows are composed.
 * A click sets that selection first, then passes the constant to setEnvironment and shows a long
 * toast. Nothing here stores the choice except through setEnvironment.
 */
package app.callbacks

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import tv.arte.plus7.mobile.presentation.compose.component.RadioButtonRow

@Composable
fun <T : Enum<T>>EnvironmentSelector(
    title: String,
    environments: Array<T>,
    isEnvironmentSelected: (T) -> Boolean,
    setEnvironment: (T) -> Unit,
) {

    val context = LocalContext.current

    // Starts as null, so no row is marked until the predicate or a click sets it. neverEqualPolicy
    // makes every assignment count as a change, even when the value is the same.
    var selected by remember { mutableStateOf<T?>(null, neverEqualPolicy()) }
    Column(
        modifier = Modifier.
        fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Black.copy(alpha = 0.2f))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(top = 12.dp))
            {
                val items = environments
                // Constants are checked in array order. For environments [A, B] with the predicate
                // true only for B, A is drawn unselected while selected is still null. Then
                // selected becomes B, and B's row is drawn as chosen.
                items.forEach {  item : T ->

                    if(isEnvironmentSelected(item) && selected != item) {
                        // The selected != item guard stops a matching value from being reassigned
                        // on every pass, which under neverEqualPolicy would count as a new change
                        // each time.
                        selected = item
                    }

                    val isItemSelected =  selected == item
                    val itemName = item.name
                    RadioButtonRow(
                        selected = isItemSelected,
                        label = itemName,
                        onClick = {
                            Log.d("EnvironmentPickerSelected with name ${item.name}",
                                item.name
                            )
                            selected = item
                            setEnvironment.invoke(item)

                            Toast.makeText(
                                context,"Restart the app to apply the new environment",
                                Toast.LENGTH_LONG
                            ).show()
                        })
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}
