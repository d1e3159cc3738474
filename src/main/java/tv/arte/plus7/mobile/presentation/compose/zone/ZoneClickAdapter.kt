package tv.arte.plus7.mobile.presentation.compose.zone

import app.zone2.ZoneData

/**
 * Wraps a zone callback so it can be handed on as a plain function object.
 */
class ZoneClickAdapter(
    @JvmField val callback: (ZoneData) -> Unit
) : (ZoneData) -> Unit {
    /**
     * Forwards each call unchanged to callback and adds no behaviour of its own.
     */
    override fun invoke(zoneData: ZoneData) {
        callback.invoke(zoneData)
    }
}
