/*
 * Replaces the view model's item list with the zone's items outright, without comparing them to
 * the current value.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.textzone

import em.Logger
import kotlinx.coroutines.flow.update
import uo.ZoneModel

internal suspend fun requestTextZoneContent(zone: ZoneModel.TextZone, viewModel: TextZoneViewModel) {
    Logger.info("Requesting to load content for text zone ${zone.id}")
    viewModel.items.update {
        zone.items
    }
}
