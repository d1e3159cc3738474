/*
 * Hosts a grid zone. It obtains a view model for the zone, starts its load, and then shows a
 * progress indicator, reports an error, or fades in the grid body, depending on the collected
 * state. Item clicks reach the view model before the caller's handler, while deeplink and show-all
 * clicks go through handler objects built from the zone, the view model or the stats.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.loading.ProgressIndicator
import app.longpress.LongPressContextData
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import app.zone2.ZoneData.GridZoneData
import zonestate.EventZoneState

@Composable
fun GridZoneComposable(
    zone: GridZoneData,
    onDeeplinkClicked: (String, DeeplinkResolver) -> Unit,
    onContentLoadingError: (String) -> Unit,
    onItemClick: (TeaserUiModel) -> Unit,
    onItemLongClick: (LongPressContextData) -> Unit,
    stats: Stats?,
    modifier: Modifier,
) {
    Row(modifier = modifier) {
        // The view model is keyed by the zone's code string, so each zone gets its own instance,
        // created through the factory callback with the zone and stats.
        val viewModel = hiltViewModel<GridZoneViewModel, GridZoneViewModel.GridZoneViewModelFactory>(
            key = zone.codeString,
            creationCallback = GridZoneViewModelCreator(zone, stats),
        )
        // The load is requested again only when the zone's load id changes, not on every
        // recomposition.
        LaunchedEffect(zone.loadId) { requestZoneLoad(zone, viewModel) }
        // State is collected only while the lifecycle is at least started.
        val state = viewModel.data.collectAsStateWithLifecycle()
        // The error branch reports through a LaunchedEffect keyed on the error value, so
        // onContentLoadingError fires once per distinct error rather than on each recomposition.
        when (val response = state.value) {
            is EventZoneState.Error -> LaunchedEffect(response) { onContentLoadingError(zone.codeString) }
            EventZoneState.Loading -> ProgressIndicator()
            is EventZoneState.Item<*> -> {
                val context = LocalContext.current
                val onShowAll: (String) -> Unit = GridZoneUrlHandler(context, zone, stats)
                val onTeaserClicked: (TeaserUiModel) -> Unit = { teaser -> viewModel.onTeaserClicked(teaser) }

                // Fade the content in once it has been loaded
                val alpha = remember { mutableFloatStateOf(0f) }
                // Alpha starts at 0 and is set to 1 after the first composition, so the animation
                // runs from 0 to 1 over 300 ms; leaving the Item branch drops the remembered
                // value, so the fade repeats when the branch is shown again.
                LaunchedEffect(Unit) { alpha.floatValue = 1f }
                val animatedAlpha by animateFloatAsState(alpha.floatValue, tween(durationMillis = 300))
                val contentModifier = Modifier.alpha(animatedAlpha)

                // This cast throws if the item's model is not grid content data.
                val contentData = response.model as GridZoneViewModel.GridZoneContentData
                // Deeplink clicks pass the view model's deeplink resolver, and item clicks reach the view
                // model before the caller.
                GridZoneBody(
                    zone = zone,
                    onDeeplinkClicked = GridZoneDeeplinkHandler(onDeeplinkClicked, viewModel),
                    onItemClick = { teaser ->
                        onTeaserClicked(teaser)
                        onItemClick(teaser)
                    },
                    onItemLongClick = onItemLongClick,
                    onRetry = onShowAll,
                    state = contentData,
                    modifier = contentModifier,
                )
            }
        }
    }
}
