/*
 * Fills a lazy list with the optional header first, then one item per zone. Items are keyed by
 * codeString and typed by zoneType, so items of the same type can reuse compositions. Each zone is
 * drawn by ZoneRenderer with onZoneAction as its changeTextColorIfPlayed.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.zone2.ZoneData
import tv.arte.plus7.core.model.emac.Stats

class ZoneLazyColumnContent(
    private val header: (LazyListScope.() -> Unit)?,
    private val zones: List<ZoneData>,
    private val stats: Stats?,
    private val onZoneAction: (ZoneData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // A null header adds nothing, so the zones start at the top.
        header?.invoke(listScope)

        listScope.items(
            items = zones,
            key = ZoneItemKeyMapper(),
            contentType = ZoneItemMapper(0),
        ) { zone ->
            ZoneRenderer.zone(zoneData = zone, stats = stats, changeTextColorIfPlayed = onZoneAction)
        }
    }
}
