/*
 * Previews an empty YotiEditText in ErrorState with a hint and error message, inside YotiTheme.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun altStyleErrorPreview() {
    YotiTheme {
        // The empty callbacks keep the text and state fixed.
        YotiEditText(
            text = "",
            hint = "Some hint",
            state = EditTextState.ErrorState,
            errorMessage = "Some error",
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
