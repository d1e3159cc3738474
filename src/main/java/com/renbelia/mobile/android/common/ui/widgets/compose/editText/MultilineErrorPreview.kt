/*
 * Previews three-line text in ErrorState with an error message, inside YotiTheme.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun multilineErrorPreview() {
    YotiTheme {
        // The text holds two newline characters, which split it into three lines, and multiline =
        // true is set for it.
        YotiEditText(
            text = "Some text\nSome more text\nAnd some more",
            hint = "Some hint",
            state = EditTextState.ErrorState,
            errorMessage = "Some error",
            onFocusChanged = {},
            onTextChanged = {},
            multiline = true
        )
    }
}
