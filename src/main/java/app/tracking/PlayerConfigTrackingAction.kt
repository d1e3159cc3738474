/*
 * Acts as a function that returns a copy of a PlaybackPayload with tracking fields filled from the
 * tracker's preferences and app information and from the player config attributes.
 */
package app.tracking

import app.playback.PlaybackPayload
import app.config.ProgramIdConverter
import tv.arte.plus7.core.model.player.ConfigAttributes

class PlayerConfigTrackingAction(
    private val tracker: ContentVideoTracker,
    private val attributes: ConfigAttributes,
) : (PlaybackPayload) -> PlaybackPayload {

    /**
     * country is null when restriction or geoblocking is absent; broadcastType and pageType become
     * "" when stat, the config map or the key is missing, so a map without "kind" gives pageType
     * "".
     */
    override fun invoke(payload: PlaybackPayload): PlaybackPayload {
        // Fills the payload from the preferences, the app information and the player config.
        return payload.copy(
            language = ProgramIdConverter.getProgramId(tracker.preferenceFactory),
            country = attributes.restriction?.geoblocking?.userCountryCode,
            screen = tracker.appInformation.deviceType,
            broadcastType = attributes.stat?.sstPlayerTrackingConfig?.get("programType")?.toString().orEmpty(),
            pageType = attributes.stat?.sstPlayerTrackingConfig?.get("kind")?.toString().orEmpty(),
            videoFormat = "V",
        )
    }
}
