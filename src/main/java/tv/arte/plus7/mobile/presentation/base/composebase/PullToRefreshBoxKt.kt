package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wraps the library pull-to-refresh container with the indicator and content slots. An omitted
 * alignment becomes Alignment.Center.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBox(
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    enabled: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The state is always remembered here.
    val pullState = rememberPullToRefreshState()
    androidx.compose.material3.pulltorefresh.PullToRefreshBox(
        isRefreshing = enabled,
        onRefresh = onRefresh,
        modifier = modifier,
        state = pullState,
        contentAlignment = alignment,
        indicator = { PullToRefreshIndicatorLambda(pullState, enabled) },
    ) { content() }
}
