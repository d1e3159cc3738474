/*
 * Declares an empty internal class with no members or behavior.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

internal class EditTextComposeDefaults
