/*
 * A closed set of three singleton states that an edit text can take.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

internal sealed interface EditTextState {
    object DefaultState: EditTextState
    object FocusedState: EditTextState
    object ErrorState: EditTextState
}
