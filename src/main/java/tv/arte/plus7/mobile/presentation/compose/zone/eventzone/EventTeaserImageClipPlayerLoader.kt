package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import tv.arte.plus7.core.model.player.PlayerVideoResult

/**
 * Delegate class to load a clip video for an event teaser image via [clipLoader].
 */
private class EventTeaserImageClipPlayerLoader(
    private val clipLoader: suspend (String) -> PlayerVideoResult
) {
    /**
     * Passes the clip id through unchanged, so the result and any exception from clipLoader reach
     * the caller as is.
     */
    suspend operator fun invoke(clipId: String): PlayerVideoResult = clipLoader(clipId)
}
