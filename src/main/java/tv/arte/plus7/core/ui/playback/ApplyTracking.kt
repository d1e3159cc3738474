/*
 * Sets up AGF and Evdevio analytics on the content video tracker held in the given reference. It
 * uses the player result's configuration and the shared SST app value, and nothing is set up
 * unless shouldTrack is true.
 */
package tv.arte.plus7.core.ui.playback

import kotlin.jvm.internal.Ref

import trackers.ContentVideoTracker
import app.tracking.PlaybackTracker
import stream.StreamVariant
import tv.arte.plus7.core.model.common.AGFTrackingConfig
import tv.arte.plus7.core.model.player.PlayerVideoResult

private suspend fun PlayerViewModel.applyTracking(
    contentVideoTracker: Ref.ObjectRef<PlaybackTracker?>,
    tempStreams: StreamVariant,
    agfTracking: AGFTrackingConfig?,
    playerVideoResult: PlayerVideoResult,
    shouldTrack: Boolean
) {
    // The reference must hold a ContentVideoTracker, because a null or different tracker makes
    // this cast throw.
    val contentVideoTrackerLocal = contentVideoTracker.element as ContentVideoTracker
    val evdevioTrackingConfiguration = playerVideoResult.configAttributes().stat?.evdevio

    contentVideoTrackerLocal.let {
        if (shouldTrack) {
            agfTracking?.let { agf ->
                if (playerVideoResult.playerConfig.attributes.live) {
                    agf.setLiveStream(true)
                }
                it.agfAnalytics.initialize(
                    agf,
                    agf.title,
                    sstProvider.sstApp
                )
            }
            // Evdevio is initialized independently of AGF; either may be absent.
            evdevioTrackingConfiguration?.let { evdevio ->
                it.evdevioAnalytics.initialize(
                    evdevio,
                    evdevio.title,
                    sstProvider.sstApp
                )
            }
        }
    }
}
