/*
 * A design-time preview, drawn on a background, that shows Hint with sample text in
 * HintStateSuccess.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.hint

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun FocusedHintPreview() {
    Hint(
        hint = "Valid hint",
        state = HintState.HintStateSuccess
    )
}
