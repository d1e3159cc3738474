/*
 * Shows one share option's label, read from its string resource, as text styled with the theme's
 * textStyle06 inside a sheet button row.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.Typography
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel.ShareItem

@Composable
fun ShareButtonRowContent(item: ShareItem) {
    Text(
        text = stringResource(item.label),
        style = Typography.textStyle06
    )
}
