/*
 * Previews a YotiEditText holding text in FocusedState, inside YotiTheme, with no error message
 * passed.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable

@YotiThemePreview
@Composable
private fun altStyleFieldPreview() {
    YotiTheme {
        // The callbacks do nothing, so the field stays focused and unchanged.
        YotiEditText(
            text = "Some text",
            hint = "Some hint",
            state = EditTextState.FocusedState,
            onFocusChanged = {},
            onTextChanged = {}
        )
    }
}
