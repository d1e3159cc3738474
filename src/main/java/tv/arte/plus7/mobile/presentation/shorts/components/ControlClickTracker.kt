/*
 * Sends a button-control tracking event from the shorts screen to server-side tracking, passing
 * along the player tracking config from the given tracking config.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import logging.AppLogger
import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal fun ShortsViewModel.trackButtonClick(
    action: SSTButtonControlEvent,
    config: ConfigTracking?,
) {
    AppLogger.log("Tracking controlClick in ShortsViewModel with $action")
    val controlGroup = SSTControlGroup.PROGRAM_ACTIONS
    // A null config sends a null player config rather than skipping the call.
    serverSideTrackingRepository.trackButtonClickWithPlayerStats(
        config?.sstPlayerTrackingConfig,
        action,
    )
}
