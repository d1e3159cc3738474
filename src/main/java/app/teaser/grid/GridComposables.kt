/*
 * Holds grid item content that shows a full-width progress indicator with 16 dp padding;
 * PagingGridContent uses it as the loading-more row.
 */
package app.teaser.grid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.ProgressIndicator

internal object GridComposables {
    val gridItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        ProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}
