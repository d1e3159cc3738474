/*
 * Maps each AuthError to a pair of title and description string resources. It shows them centred
 * in a padded column above a retry button that calls onRetry.
 */
package tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import errors.AuthError
import tv.arte.plus7.R

/**
 * The message for an error a screen shows instead of its content, with a retry button.
 */
@Composable
fun ErrorMessage(
    error: AuthError,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unauthorized and TokenMismatch share a title with the general description. EMPTY_PAGE and
    // the collection case share the no-data texts, and any other error falls back to the general
    // title.
    val (title, description) = when (error) {
        AuthError.NoConnection -> R.string.error__network_disconnected to R.string.error__network_disconnected_description
        AuthError.ServerError -> R.string.error__server_not_available_text to R.string.error__server_not_available_text_description
        AuthError.Unauthorized, AuthError.TokenMismatch -> R.string.error__invalid_sso_token_title to R.string.error__general_error_title_description
        AuthError.EMPTY_PAGE, AuthError.CollectionContentNotAvailableError -> R.string.error__generic_no_data to R.string.error__generic_no_data_description
        else -> R.string.error__general_error_title to R.string.error__general_error_title_description
    }
    // The 32dp padding comes after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(title), textAlign = TextAlign.Center)
        Text(text = stringResource(description), textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        // The retry label is one shared resource and does not depend on the error.
        TextButton(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = stringResource(R.string.common_retry))
        }
    }
}
