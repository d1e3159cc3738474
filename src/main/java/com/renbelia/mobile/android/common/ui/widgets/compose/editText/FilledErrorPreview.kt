/*
 * Previews filled text in ErrorState with an error message, inside YotiTheme.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun filledErrorPreview() {
    YotiTheme {
        // The text and hint match the filled default preview; only the state and errorMessage
        // differ.
        YotiEditText(
            text = "Some text",
            hint = "Some hint",
            state = EditTextState.ErrorState,
            errorMessage = "Some error",
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
