/*
 * Lays out teaser pages in a vertical grid whose column count, side padding and spacing come from
 * the zone styling in the composition. One grid state is kept, and the first visible index derived
 * from it goes to PagingGridContent along with the UI state and the callback.
 */
package app.teaser.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.teaser2.DefaultStateHolder
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling

@Composable
internal fun GridContent(
    modifier: Modifier,
    uiState: GridUiState,
    teaserCallback: TeaserCallback
) {
    // The cast throws ClassCastException if the provided value is not a MobileZoneStyling.
    val mobileZoneStyling = DefaultStateHolder.defaultState.current as MobileZoneStyling
    val lazyGridState = rememberLazyGridState()
    // derivedStateOf notifies readers only when the index itself changes, not on every scroll
    // offset change.
    val firstVisibleItemIndex = remember { derivedStateOf { lazyGridState.firstVisibleItemIndex } }
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = mobileZoneStyling.columns),
        modifier = modifier,
        state = lazyGridState,
        contentPadding = PaddingValues(horizontal = mobileZoneStyling.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(space = mobileZoneStyling.spacing),
        horizontalArrangement = Arrangement.spacedBy(space = mobileZoneStyling.spacing),
        content = remember(uiState, teaserCallback) {
            PagingGridContent(uiState, teaserCallback, state = firstVisibleItemIndex)
        }
    )
}
