package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.ProgressIndicator

/**
 * PagerZoneComposables
 *
 * Helper composables for paging zone rows.
 */
object PagerZoneComposables {

    /**
     * Progress indicator displayed at the end of the row while more items load.
     */
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        ProgressIndicator(modifier = Modifier.padding(32.dp))
    }
}
