/*
 * Supplies the retry button for the collection detail error view as ColumnScope content.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.component.StyledButton

/**
 * Retrying calls onLanguageSelect with the error state's availableLanguages and passes null along
 * unchanged when the state holds none. No other callback is used here.
 */
internal fun CollectionDetailErrorContent(
    onLanguageSelect: (List<RequestParamValues.Lang>?) -> Unit,
    error: CollectionDetailState.ErrorState
): @Composable ColumnScope.() -> Unit = {
    StyledButton(
        label = stringResource(R.string.common_retry),
        onClick = {
            onLanguageSelect(error.availableLanguages)
        }
    )
}
