/*
 * Previews three-line text in DefaultState with multiline enabled, inside YotiTheme.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun multilineFieldPreview() {
    YotiTheme {
        // The text matches the multiline error preview, but this one uses DefaultState and passes
        // no errorMessage.
        YotiEditText(
            text = "Some text\nSome more text\nAnd some more",
            hint = "Some hint",
            state = EditTextState.DefaultState,
            onFocusChanged = {},
            onTextChanged = {},
            multiline = true
        )
    }
}
