/*
 * Saves a SnapshotStateList as a new plain List of its current items, so later changes do not
 * alter it.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

class ZoneStateListSaver : (SaverScope, SnapshotStateList<*>) -> Any {
    override fun invoke(saverScope: SaverScope, stateList: SnapshotStateList<*>): Any {
        return stateList.toList()
    }
}
