/*
 * Previews filled text in ErrorState inside YotiTheme, with no errorMessage argument given.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun altStyleFilledPreview() {
    YotiTheme {
        // The no-op callbacks keep this text and error state unchanged.
        YotiEditText(
            text = "Some text",
            hint = "Some hint",
            state = EditTextState.ErrorState,
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
