package tracking

import sst.model.FrontendContextPlayer

/**
 * Builds the player part of a tracking event (position, tracks, stream) when the event is sent.
 */
fun interface TrackingDataProvider {
    fun provide(): FrontendContextPlayer
}
