/*
 * Maps the view model's UI state to one screen: an error message whose retry calls onReload, a
 * full-size progress indicator while loading, or the zones inside a pull-to-refresh box. The
 * caller supplies the state, the refresh enable flag, the reload callback and optional stats.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tasks.ErrorMessage
import app.loading.ProgressIndicator
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.mobile.presentation.base.composebase.PullToRefreshBox
import tv.arte.plus7.mobile.presentation.compose.zone.ZoneRenderer

/**
 * Composable for the ESI prototype screen.
 * Renders zones using the ZoneRenderer.
 */
@Composable
fun Content(
    state: EsiPrototypeMainViewModel.UiState,
    enabled: Boolean,
    onReload: () -> Unit,
    stats: Stats?
) {
    when (state) {
        is EsiPrototypeMainViewModel.UiState.Error -> ErrorMessage(
            error = state.errorUiModel,
            onRetry = onReload,
        )

        EsiPrototypeMainViewModel.UiState.Loading -> ProgressIndicator(
            modifier = Modifier.fillMaxSize()
        )

        is EsiPrototypeMainViewModel.UiState.Success -> {
            PullToRefreshBox(
                modifier = Modifier.fillMaxSize(),
                enabled = enabled,
                onRefresh = onReload
            ) {
                // refreshTrigger carries the reload count that produced this Success, so each
                // reload hands the renderer a new value.
                ZoneRenderer.zones(state.zones, stats, state.refreshTrigger)
            }
        }
    }
}
