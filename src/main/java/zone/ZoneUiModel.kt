package zone

import tv.arte.plus7.compose.detail.common.TeaserUiModel
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacZoneModel

/** A zone of a page as a row: its title, its teasers and the one picked first. */
data class ZoneUiModel(val id: String?, val title: String, val items: List<TeaserUiModel>, val selectedIndex: Int = 0)

/** A zone the user picked on a page. */
typealias EmacZone = ZoneUiModel

/** The zone as a row, each of its elements mapped by [mapTeaser] (with its index). */
fun EmacZoneModel.toUiModel(mapTeaser: (Int, EmacDataElement) -> TeaserUiModel) =
    ZoneUiModel(id, title.orEmpty(), content?.data.orEmpty().mapIndexed(mapTeaser))
