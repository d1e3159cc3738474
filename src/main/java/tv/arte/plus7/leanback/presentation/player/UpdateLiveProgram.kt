package tv.arte.plus7.leanback.presentation.player

import playerview.PlayerFragmentView
import tv.arte.plus7.api.emac.EmacV3DataElement
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.presentation.ArteProgram

/**
 * Updates the presenter to reflect the start of a live program.
 *
 * - Updates the [currentProgram] with the provided [programInfo].
 * - Refreshes the [playerFragment].
 * - Checks whether the new live program is the one of the current reminder details.
 *
 * @param programInfo The [EmacV3DataElement] representing the new live program to be played.
 *                    It is expected to be castable to [ArteProgram].
 * @return `true` if the reminder details have a program id equal to the id of [programInfo],
 *         so the sliders should be refreshed; `false` otherwise.
 */
internal fun PlayerContainerPresenterTv.updateLiveProgram(
    programInfo: EmacV3DataElement
): Boolean {
    // Throws ClassCastException unless programInfo is an ArteProgram.
    currentProgram = programInfo as ArteProgram
    (playerFragment as PlayerFragmentView).refreshView()

    // The EmacV3Program cast runs only when the reminder has a program id, and then throws for
    // other types. Without a reminder id, this returns false.
    return if (reminderDetails?.programId != null) {
        (programInfo as EmacV3Program).programId == reminderDetails?.programId
    } else {
        false
    }
}
