/*
 * Loads the playback state for a short and stores it in a Compose state holder; for a null item or
 * any item that is not ShortMetadata, nothing is loaded and the holder keeps its value.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.runtime.MutableState
import tv.arte.plus7.mobile.presentation.shorts.ShortItem
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState

internal suspend fun loadShortUiState(
    shortState: ShortItem?,
    onLoadData: suspend (String) -> PlaybackState,
    uiState: MutableState<PlaybackState?>,
) {
    (shortState as? ShortItem.ShortMetadata)?.let { metadata ->
        uiState.value = onLoadData(metadata.programId)
    }
}
