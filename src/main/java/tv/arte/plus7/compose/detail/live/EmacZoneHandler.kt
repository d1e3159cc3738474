/*
 * Forwards each clicked zone to the fragment's onEmacZoneClick through delegation.
 */
package tv.arte.plus7.compose.detail.live

import zone.EmacZone

internal class EmacZoneHandler(private val receiver: LiveFragmentTv) :
    ((EmacZone) -> Unit) by receiver::onEmacZoneClick
