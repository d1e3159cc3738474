package snackbarhost

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType

/**
 * The snackbar host of a compose screen together with the type of the snackbar it shows; the type
 * (kept as compose state) decides the snackbar's colours.
 */
class SnackBarState(val hostState: SnackbarHostState = SnackbarHostState()) {
    var type: ComposeSnackBarType by mutableStateOf(ComposeSnackBarType.INFO)
}
