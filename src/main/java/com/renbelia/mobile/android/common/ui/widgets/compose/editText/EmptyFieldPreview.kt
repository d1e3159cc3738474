/*
 * Previews an empty YotiEditText in DefaultState inside YotiTheme, with only a hint supplied.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun emptyFieldPreview() {
    YotiTheme {
        // The no-op callbacks keep the field empty.
        YotiEditText(
            text = "",
            hint = "Some hint",
            state = EditTextState.DefaultState,
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
