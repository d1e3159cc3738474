/*
 * Builds a read-only, single-line drop-down field by passing its arguments on to YotiEditText,
 * along with a down-arrow icon.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun YotiDropDownContent(
    text: String,
    hint: String,
    state: EditTextState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    enabled:Boolean = true,
    isError: Boolean = false,
    label: String = "",
    supportingText: String = ""

) {
    // Fixes isReadOnly to true, isPassword to false and maxLines to 1 here, so callers cannot
    // change them. The label parameter is passed on as labelText.
    YotiEditText(
        text = text,
        hint = hint,
        state = state,
        modifier = modifier,
        onClick = onClick,
        onValueChange = onValueChange,
        icon = R.drawable.ic_keyboard_arrow_down,
        isReadOnly = true,
        isPassword = false,
        enabled = enabled,
        isError = isError,
        labelText = label,
        supportingText = supportingText,
        maxLines = 1
    )
}
