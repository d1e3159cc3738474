package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Spacing and divider shared by the rows of the playlist sheet, so the header and the entries line
 * up with the dividers between them.
 */
internal object ShortsDividerSheet {
    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

    @Composable
    fun Divider() {
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
