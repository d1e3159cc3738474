/*
 * Sends a playback tracking hit for the shorts player, wrapping the optional tracking URL node in
 * an API context.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import com.fasterxml.jackson.databind.JsonNode
import sst.model.FrontendContextPlayer
import sst.model.SSTApiContext
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal fun ShortsViewModel.trackPlayBackHit(
    action: SSTAction,
    context: FrontendContextPlayer,
    serverTrackingUrl: JsonNode?,
) {
    // The first API context argument is always null here; only the URL node varies.
    serverSideTrackingRepository.trackPlayback(
        action,
        context,
        SSTApiContext(null, serverTrackingUrl),
    )
}
