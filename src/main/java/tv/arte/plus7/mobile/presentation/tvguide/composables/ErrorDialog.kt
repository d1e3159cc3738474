/*
 * Maps an AuthError to a title and message and shows them centred in a column, with a retry button
 * that calls the caller's onRetry.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import errors.AuthError
import tv.arte.plus7.R

/**
 * A guide page that failed to load: what went wrong, and a button to load it again.
 */
@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    errorType: AuthError,
    onRetry: () -> Unit,
) {
    // Three error kinds get their own texts, and any other AuthError falls back to the general
    // error texts; for example EMPTY_PAGE, which the guide list passes for a page without
    // programs, shows the no-data texts.
    val (title, message) = when (errorType) {
        AuthError.NoConnection -> R.string.error__network_disconnected to R.string.error__network_disconnected_description
        AuthError.EMPTY_PAGE -> R.string.error__generic_no_data to R.string.error__generic_no_data_description
        AuthError.ServerError -> R.string.error__server_not_available_text to R.string.error__server_not_available_text_description
        else -> R.string.error__general_error_title to R.string.error__general_error_title_description
    }
    // The padding is added after the caller's modifier, so the 32 dp lies inside the size the
    // caller sets, such as fillMaxWidth.
    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(title), textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(message), textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        // The button only calls onRetry, so reloading the page is left to the caller.
        Button(onClick = onRetry) {
            Text(text = stringResource(R.string.common_retry))
        }
    }
}
