package program

import app.zone2.ZoneData
import tv.arte.plus7.core.model.emac.EmacProgramUiModel
import tv.arte.plus7.core.model.emac.Stats

/**
 * A collection's own program data together with the zones of its page and the page's stats.
 */
data class ProgramZones(
    val emacProgramUiModel: EmacProgramUiModel,
    val zones: ArrayList<ZoneData>,
    val stats: Stats?,
)
