package tv.arte.plus7.mobile.presentation.compose.zone.groupedzone

import em.Logger
import kotlinx.coroutines.flow.update
import uo.ZoneModel

/**
 * Switches [viewModel] to [zone] if it is not already shown. The selected child zone is kept
 * when [zone] contains it, otherwise the first child of [zone] gets selected.
 */
internal suspend fun requestGroupedZoneContent(zone: ZoneModel.GroupedZone, viewModel: GroupedZoneViewModel) {
    Logger.info("Requesting to load content for grouped zone ${zone.id}")
    viewModel.run {
        // An equal zone is already shown, so nothing changes and the current child selection
        // stays.
        if (groupedZone.value != zone) {
            // Looks up the current child by id before anything is updated, falling back to the
            // first child.
            val newSelectedZone = zone.zones.firstOrNull { it.id == selectedZone.value?.id }
                ?: zone.zones.firstOrNull()

            groupedZone.update { zone }
            // An empty zone leaves selectedZone unchanged.
            if (newSelectedZone != null) {
                selectedZone.update { newSelectedZone }
            }
        }
    }
}
