package tv.arte.plus7.mobile.presentation.compose.zone

import logging.Logger
import app.zone2.ZoneData
import tv.arte.plus7.core.model.result.Failure

// Mode 0 maps a zone to its content type; any other mode logs a failed program request.
class ZoneItemMapper(private val mode: Int) : (Any) -> Any? {
    override fun invoke(item: Any): Any? = when (mode) {
        // Throws ClassCastException if the item isn't ZoneData.
        0 -> (item as ZoneData).zoneType
        else -> {
            // Other modes expect a Failure and always return null.
            val failure = item as Failure
            Logger.log("getProgram failed: ${Failure.ExceptionExtractor.extractException(failure).message}")
            null
        }
    }
}
