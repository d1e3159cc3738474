/*
 * Shows the login screen's UI state centred in a full-size column: a progress indicator while
 * loading, or an error message whose retry action calls onRetryClicked.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.loading.ProgressIndicator
import tasks.ErrorMessage

@Composable
fun LoginStateContent(
    state: LoginViewModel.UiState,
    onRetryClicked: () -> Unit
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (state) {
            // Loading is matched as a single object by equality, while Error is matched by type so
            // that its error can be read.
            LoginViewModel.UiState.Loading -> {
                ProgressIndicator()
            }

            is LoginViewModel.UiState.Error -> {
                ErrorMessage(
                    error = state.error,
                    onRetry = onRetryClicked
                )
            }
        }
    }
}
