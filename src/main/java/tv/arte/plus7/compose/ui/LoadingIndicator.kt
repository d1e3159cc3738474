/*
 * Shows an indeterminate circular progress indicator centred in a box, which takes the caller's
 * modifier for its size and placement.
 */
package tv.arte.plus7.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.progressIndicatorColor

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The spinner keeps a fixed 40 dp size and the shared indicator colour, however much space
        // the box is given.
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = progressIndicatorColor,
        )
    }
}
