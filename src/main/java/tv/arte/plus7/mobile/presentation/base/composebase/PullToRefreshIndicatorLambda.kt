package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Colors

/**
 * Indicator slot for the pull-to-refresh container. It draws the default indicator for state and
 * refreshing, aligned at the top centre of the box, using palette03 and palette02.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullToRefreshIndicatorLambda(state: PullToRefreshState, refreshing: Boolean) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = refreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = Colors.palette03,
        color = Colors.palette02,
    )
}
