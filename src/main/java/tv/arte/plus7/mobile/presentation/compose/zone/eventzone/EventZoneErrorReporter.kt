package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import logging.AppLogger
import state.EventZoneState
import app.zone2.ZoneData
import app.zone2.ZoneData.EventZoneData

/**
 * Class to log the error resulting from the view model and forward the zone to [onError] for processing.
 */
private class EventZoneErrorReporter(
    private val state: EventZoneState<EventTeaserUiModel>,
    private val zone: EventZoneData,
    private val onError: (ZoneData) -> Unit
) {
    operator fun invoke() {
        // Precondition: state must be EventZoneState.Error, or this cast throws ClassCastException
        // before onError is ever reached.
        AppLogger.error(
            (state as EventZoneState.Error).failure.exception,
            "Error encountered for event zone <${zone.codeString}>"
        )

        // Only the zone is forwarded; the exception is logged but not passed on.
        onError(zone)
    }
}
