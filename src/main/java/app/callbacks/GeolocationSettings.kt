/*
 * Shows a bold Geolocation heading above three text buttons, one each for Germany, Spain and
 * Italy. It holds no state: each button's onClick is the matching callback passed in, so the
 * caller decides what a press does.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.arte.plus7.mobile.presentation.compose.component.TextButton

/**
 * The three parameters map one-to-one to the buttons by country. Swapping two arguments swaps
 * which action each label triggers, as nothing here checks them.
 */
@Composable
    fun GeolocationOptions(
        onGermanyGeo: () -> Unit,
        onSpainGeo: () -> Unit,
        onItalyGeo: () -> Unit,
    ){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding of 16dp horizontal and 12dp vertical sets the heading off from the
                // indented button column below.
                Text(
                    "Geolocation",
                    modifier = Modifier.padding(16.dp,12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TextButton(
                        label = "New Geolocation Germany",
                        onClick = onGermanyGeo)

                    TextButton(
                        label = "New Geolocation Spain",
                        onClick = onSpainGeo)

                    TextButton(
                        label = "New Geolocation Italy",
                        onClick = onItalyGeo)
                }
            }

    }
