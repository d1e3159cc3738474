package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the selected and highlighted teasers of the Illico Concerts zone
 * and hands the index of the current program's teaser to the main thread.
 */
private suspend fun PlayerContainerPresenterTv.updateIllicoConcertSliders(): Unit? {
    // A missing zone yields null, but a missing program id yields Unit, so callers can tell the
    // two apart.
    val zone = zone ?: return null
    val programId = if (isReminderActive()) {
        reminderDetails?.programId ?: programSource?.id()
    } else {
        programId
    } ?: return Unit

    // Stays -1 when no teaser matches; with duplicate program ids the last matching row wins.
    var selectedRowIndex = -1
    val zoneCopy = zone.copy()
    zoneCopy.teasers?.forEachIndexed { rowIndex, teaser ->
        if (teaser.programId == programId) {
            selectedRowIndex = rowIndex
        }

        // Update program reminder state for a given zone.
        if (isReminderActive()) {
            if (teaser.programId == reminderDetails?.programId) {
                teaser.selected = true
                teaser.highlighted = true
            } else {
                teaser.selected = false
            }
        } else {
            teaser.selected = false
        }
    }

    withContext(Dispatchers.Main) { zoneCopy.applyConcertSliders(selectedRowIndex) }
    return Unit
}
