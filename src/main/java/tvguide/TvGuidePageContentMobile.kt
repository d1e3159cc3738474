/*
 * Holds one loaded TV guide page: its programs, optional stats, the item to show first and the
 * delay before the next reload, with value equality written out by hand.
 */
package tvguide

import app.live.ui.TvGuideProgram
import tv.arte.plus7.core.model.emac.Stats

class TvGuidePageContentMobile(
    val programs: ArrayList<TvGuideProgram>,
    val stats: Stats?,
    val initialItemIndex: Int,
    val millisUntilNextReload: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvGuidePageContentMobile) return false

        // ArrayList equality compares programs element by element and in order.
        if (programs != other.programs) return false
        if (stats != other.stats) return false
        if (initialItemIndex != other.initialItemIndex) return false
        if (millisUntilNextReload != other.millisUntilNextReload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = programs.hashCode()
        // Null stats hashes to 0, so two pages with null stats stay consistent with equals.
        result = 31 * result + (stats?.hashCode() ?: 0)
        result = 31 * result + initialItemIndex
        result = 31 * result + millisUntilNextReload.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvGuidePageContentMobile(programs=$programs, stats=$stats, initialItemIndex=$initialItemIndex, millisUntilNextReload=$millisUntilNextReload)"
    }
}
