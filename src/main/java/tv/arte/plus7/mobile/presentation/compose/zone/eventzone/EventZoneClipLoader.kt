package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType

/**
 * Delegate class to load the clip of an event zone item.
 * Calls [EventZoneViewModel.clipLoader] internally to fetch the [ClipType.CLIP].
 */
private class EventZoneClipLoader(private val viewModel: EventZoneViewModel) {
    /**
     * The clip type is fixed to CLIP; the result is whatever the view model's clipLoader returns.
     */
    suspend operator fun invoke(videoId: String) =
        viewModel.clipLoader.load(videoId, ClipType.CLIP)
}
