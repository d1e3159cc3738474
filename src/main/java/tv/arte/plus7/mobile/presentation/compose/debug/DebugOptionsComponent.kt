/*
 * Defines a composable lambda that shows only the text "Response Code".
 */
package tv.arte.plus7.mobile.presentation.compose.debug

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val responseCodeLambda: @Composable () -> Unit = {
    Text("Response Code")
}
