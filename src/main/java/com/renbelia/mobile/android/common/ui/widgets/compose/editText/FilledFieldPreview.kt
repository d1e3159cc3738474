/*
 * Previews filled text in DefaultState, inside YotiTheme.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun filledFieldPreview() {
    YotiTheme {
        // No errorMessage is passed, and the no-op callbacks keep the text and state fixed.
        YotiEditText(
            text = "Some text",
            hint = "Some hint",
            state = EditTextState.DefaultState,
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
